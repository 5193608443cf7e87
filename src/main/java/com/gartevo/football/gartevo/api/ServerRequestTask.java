/*
 * Runs one request on AsyncTask's background thread and handles the answer on the main thread.
 * doInBackground encodes the type and the name/value fields as a form body, POSTs it to the
 * server_url string resource, and reads the answer through StreamReader. onPostExecute chooses by
 * request type what to do with the answer: post an event on the default EventBus or, for the hint
 * count, set MainFragment's count directly. Other types, such as RestoreSub, drop the answer.
 */
package com.gartevo.football.gartevo.api;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.gartevo.football.gartevo.R;
import com.gartevo.football.gartevo.api.request.RequestType;
import com.gartevo.football.gartevo.api.request.StreamReader;
import com.gartevo.football.gartevo.bus.events.MatchesRequestEvent;
import com.gartevo.football.gartevo.events.server.ServerResponseEvent;
import com.gartevo.football.gartevo.gui.activity.BaseActivity;
import com.gartevo.football.gartevo.gui.fragment.MainFragment;
import com.gartevo.football.gartevo.model.event.LoginResultEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs one request (request=<type> and its fields) to server_url and posts the answer on the main
 * thread.
 */
class ServerRequestTask extends AsyncTask<Void, Void, String>
{
    private final RequestType type;
    private final String[] fields;

    /**
     * fields must alternate name and value; an odd count makes the loop read past the array's end.
     */
    ServerRequestTask(RequestType type, String... fields)
    {
        this.type = type;
        this.fields = fields;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        // Uri.Builder percent-encodes each name and value, and getEncodedQuery joins them as
        // request=Register&email=...&password=....
        Uri.Builder form = new Uri.Builder().appendQueryParameter("request", type.name());
        for (int i = 0; i < fields.length; i += 2)
        {
            form.appendQueryParameter(fields[i], fields[i + 1]);
        }
        // Stays null if opening, sending or connecting throws; the error is only logged and
        // readStream still runs with null.
        InputStream in = null;
        try
        {
            URL url = new URL(BaseActivity.getAppContext().getString(R.string.server_url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // The form is the POST body, not part of the URL. Closing the stream ends the body
            // before getInputStream waits for the response.
            out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
            out.close();
            in = connection.getInputStream();
        }
        catch (IOException e)
        {
            Log.e("IOException", String.valueOf(e.getMessage()));
        }
        return StreamReader.readStream(in);
    }

    @Override
    protected void onPostExecute(String response)
    {
        // Runs on the main thread, so subscribers posted to here and MainFragment are reached from
        // the UI thread.
        switch (type)
        {
            case Login:
                EventBus.getDefault().post(new LoginResultEvent(response));
                break;
            case Register:
                EventBus.getDefault().post(new ServerResponseEvent(response));
                break;
            case GetFreeHints:
                // Free tips, paid tips and history share one event class and differ only by this
                // number.
                EventBus.getDefault().post(new MatchesRequestEvent(response, 0));
                break;
            case GetPaidHints:
                EventBus.getDefault().post(new MatchesRequestEvent(response, 1));
                break;
            case GetHistory:
                EventBus.getDefault().post(new MatchesRequestEvent(response, 2));
                break;
            case GetHintCount:
                // Any answer but "nointernet" is taken as the count, e.g. "3\n" trims to 3. When
                // offline, the count is left as it was.
                if (LoginResultCode.getResultCode(response) == 1)
                {
                    MainFragment.setTipsCount(Integer.parseInt(response.trim()));
                }
                break;
            default:
                break;
        }
    }
}
