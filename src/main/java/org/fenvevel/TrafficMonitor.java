/*
 * Prints mobile-network traffic as the change in combined received and sent bytes between samples
 * taken on a single background thread.
 */
package org.fenvevel;

import android.net.TrafficStats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TrafficMonitor {
    private final ScheduledExecutorService scheduler;
    private ScheduledFuture monitorTask;
    private long lastTotalBytes;

    public TrafficMonitor() {
        lastTotalBytes = 0;
        scheduler = Executors.newScheduledThreadPool(1);
    }

    public void startSpeedMonitor() {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                long currentTotal = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
                // The value is bytes per sampling period, not per second; for example, a baseline
                // of 1000 and a sample of 1500 prints 500.
                long speed = currentTotal - lastTotalBytes;
                System.out.println("Speed=" + speed);
                lastTotalBytes = currentTotal;
            }
        };

        // The baseline is taken before scheduling, so the first run measures roughly one second of
        // traffic.
        lastTotalBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();

        // The first run comes after 1 second and later runs every 2 seconds, so each later value
        // spans two seconds.
        monitorTask = scheduler.scheduleAtFixedRate(task, 1,2, TimeUnit.SECONDS);
    }


}
