/*
 * Gets the time from a fixed NTP server over UDP and returns it as whole seconds since the Unix
 * epoch. This is a blocking network call, so on Android it has to run off the main thread.
 */
package com.gartevo.football.gartevo.util;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;

public abstract class NetworkTime
{

    public static Long getUnixTime() throws IOException
    {
        NTPUDPClient timeClient = new NTPUDPClient();
        InetAddress inetAddress = InetAddress.getByName("time-a.nist.gov");

        long returnTime = timeClient.getTime(inetAddress).getReturnTime();   //server time
        Date time = new Date(returnTime);
        Timestamp ts = new Timestamp(time.getTime());
        // The Date and Timestamp steps keep the millisecond value as is, and the division
        // truncates, so 1500 ms becomes 1.
        return ts.getTime() / 1000;
    }
}
