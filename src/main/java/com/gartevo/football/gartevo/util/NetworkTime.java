package com.gartevo.football.gartevo.util;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Date;

public abstract class NetworkTime
{

    public static Long getUnixTime() throws IOException
    {
        b.a.a.a.a.a_2 timeClient = new b.a.a.a.a.a_2();
        InetAddress inetAddress = InetAddress.getByName("time-a.nist.gov");

        long returnTime = timeClient.a(inetAddress).b();   //server time
        Date time = new Date(returnTime);
        Timestamp ts = new Timestamp(time.getTime());
        return ts.getTime() / 1000;
    }
}
