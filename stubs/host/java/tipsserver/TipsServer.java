/*
 * Stand-in for the tips server, which can't be had here: a small HTTP server on this machine, on
 * the port of the app's server_url setting. It registers and checks users (kept in memory), serves
 * the matches of matches.json beside it, and keeps the subscription that RestoreSub gives it,
 * checked against its own clock.
 */
package tipsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class TipsServer
{
    private final HttpServer server;
    private final JSONObject matches;
    private final Map<String, String> users = new HashMap<>();
    private Long subscriptionEnd;

    public TipsServer(int port) throws IOException, JSONException
    {
        try (InputStream in = TipsServer.class.getResourceAsStream("matches.json"))
        {
            matches = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&"))
        {
            String[] field = pair.split("=", 2);
            if (field.length == 2)
            {
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        byte[] answer = answer(form).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(answer);
        }
    }

    private synchronized String answer(Map<String, String> form)
    {
        String email = form.get("email");
        String password = form.get("password");
        switch (String.valueOf(form.get("request")))
        {
            case "Register":
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                        || password == null || password.length() < 6)
                {
                    return "-1";
                }
                return users.putIfAbsent(email, password) == null ? "1" : "0";
            case "Login":
                return password != null && password.equals(users.get(email)) ? "1" : "-1";
            case "GetFreeHints":
                return matches.optJSONArray("free").toString();
            case "GetPaidHints":
                boolean running = subscriptionEnd != null && System.currentTimeMillis() / 1000 < subscriptionEnd;
                return running ? matches.optJSONArray("paid").toString() : "[]";
            case "GetHistory":
                return matches.optJSONArray("history").toString();
            case "GetHintCount":
                return String.valueOf(matches.optJSONArray("paid").length());
            case "RestoreSub":
                if (form.containsKey("purchaseTime") && form.containsKey("period"))
                {
                    subscriptionEnd = Long.parseLong(form.get("purchaseTime")) + Long.parseLong(form.get("period"));
                }
                else
                {
                    subscriptionEnd = null;
                }
                return "1";
            default:
                return "-1";
        }
    }
}
