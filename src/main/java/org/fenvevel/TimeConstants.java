/*
 * Holds mutable static values: a retry count, one minute as 60,000 ms, and an idle time.
 */
package org.fenvevel;

public class TimeConstants {

    public static long retryCount=4;
    public static long minuteMillis = 1 * 60 * 1000;
    public static long idleTime=0;

}
