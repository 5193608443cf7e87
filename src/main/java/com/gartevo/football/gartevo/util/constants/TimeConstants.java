/*
 * Second counts for time arithmetic; the half year is 15778463 seconds, about 182.6 days.
 */
package com.gartevo.football.gartevo.util.constants;

public class TimeConstants
{
    public static final Long SECONDS_PER_DAY = 86400L;
    public static final Long SECONDS_PER_HALF_YEAR = 15778463L;
}
