/*
 * Reads a whole input stream into one string, line by line. It returns the marker "nointernet"
 * instead when there is no stream or a read fails.
 */
package com.gartevo.football.gartevo.api.request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamReader 
{
    public static String readStream(InputStream in) 
    {
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        String line = null;

        // A null stream is treated like a failed connection and gets the same "nointernet" marker
        // as a read error.
        if (in != null) 
        {
            reader = new BufferedReader(new InputStreamReader(in));

            try 
            {
                    while ((line = reader.readLine()) != null) 
                    {
                            // Every line gets "\n" appended, whatever its original line ending, so
                            // "a\r\nb" becomes "a\nb\n" with a trailing newline.
                            result.append(line).append("\n");
                    }
            } 
            catch (IOException e) 
            {
                e.printStackTrace();
                return "nointernet";
            } 
            finally 
            {
                    // Runs on success and after the catch's return alike, so the stream is closed
                    // either way; a failing close is only logged.
                    try 
                    {
                        in.close();
                    } 
                    catch (IOException e) 
                    {
                        e.printStackTrace();
                    }
            }

            return result.toString();
        } 
        else 
        {
            return "nointernet";
        }
    }
}
