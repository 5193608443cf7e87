/*
 * Turns raw server answers into numbers and Match lists. The three code methods differ in what
 * "nointernet" maps to: getResultCode gives 0, fromCode gives 0, parse gives -2. For any other
 * answer getResultCode gives 1, while fromCode and parse read it as an int after trimming, so
 * "-1\n" gives -1.
 */
package com.gartevo.football.gartevo.api;

import com.gartevo.football.gartevo.model.Match;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the tips server's answers. "nointernet" is what StreamReader gives when no whole answer
 * came.
 */
public class LoginResultCode
{
    private static final String NO_INTERNET = "nointernet";

    public static int getResultCode(String data)
    {
        return NO_INTERNET.equals(data) ? 0 : 1;
    }

    public static int fromCode(String code)
    {
        return NO_INTERNET.equals(code) ? 0 : Integer.parseInt(code.trim());
    }

    public static int parse(String response)
    {
        return NO_INTERNET.equals(response) ? -2 : Integer.parseInt(response.trim());
    }

    /**
     * Same parsing as parseMatches.
     */
    public static ArrayList<Match> parseSelectedMatches(String matches)
    {
        return parseMatches(matches);
    }

    /**
     * Expects a JSON array of objects, each with all seven string fields. A JSONException ends the
     * loop, and the list parsed so far is returned: "nointernet" gives an empty list. An item
     * missing a field is dropped together with every item after it, since a match is added only
     * after its last setter.
     */
    public static ArrayList<Match> parseMatches(String data)
    {
        ArrayList<Match> matches = new ArrayList<Match>();
        try
        {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject item = array.getJSONObject(i);
                Match match = new Match();
                match.setName(item.getString("name"));
                match.setDate(item.getString("date"));
                match.setHour(item.getString("hour"));
                match.setType(item.getString("type"));
                match.setTips(item.getString("tips"));
                match.setOdds(item.getString("odds"));
                match.setDescription(item.getString("description"));
                matches.add(match);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return matches;
    }
}
