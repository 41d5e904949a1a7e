/*
 * Samples mobile-only or total TrafficStats byte counters once a second on its own HandlerThread
 * and reports upload and download rates to a listener. start sets running and posts the first
 * message. Each handled message samples, then reposts itself after 1000 ms while running. stop
 * clears running, removes pending messages and takes one final sample. It then resets the
 * baselines to -1, so the first sample after the next start reports 0.0. The public methods and
 * the handler's sampling share the instance lock.
 */
package com.lorvovo.coupleanimewastickers.util;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.lorvovo.coupleanimewastickers.listener.TrafficListener;

public class TrafficMonitor {


    public enum NetworkType {MOBILE, ALL}

    private NetworkType networkType;

    private TrafficListener listener;

    private class TrafficHandler extends Handler {

        private TrafficHandler(Looper looper) {
            super(looper);
        }

        void scheduleUpdates() {
            sendEmptyMessage(1);
        }

        void cancelUpdates() {
            removeMessages(1);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The message reschedules itself while running. stop() clears running and
                    // removes pending messages under the same lock, so a sample in progress
                    // cannot repost after it.
                    synchronized (TrafficMonitor.this) {
                        if (!running) break;
                        updateTraffic();
                        sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown what=" + msg.what);
            }
        }
    }

    private TrafficHandler handler;

    /**
     * -1 marks a missing baseline; a sample taken while the baseline is negative reports 0.0
     * instead of a delta.
     */
    private long lastTxBytes = -1;
    private long lastRxBytes = -1;

    private long lastSampleTime;

    private boolean running;


    /**
     * Each instance starts its own HandlerThread and the handler runs on its looper. Periodic
     * samples and listener calls happen on that thread, while the final sample in stop runs on the
     * thread that called stop.
     */
    public TrafficMonitor(NetworkType networkType) {
        this.networkType = networkType;
        HandlerThread thread = new HandlerThread("ParseThread");
        thread.start();
        this.handler = new TrafficHandler(thread.getLooper());
    }

    private void resetCounters() {
        updateTraffic();
        lastTxBytes = -1;
        lastRxBytes = -1;
    }

    private void updateTraffic() {
        // Counters are multiplied by 1024 before differencing, and the delta is divided by the
        // elapsed milliseconds; e.g. 2048 bytes sent over 1000 ms gives 2048*1024/1000 ≈ 2097.15.
        long currentTxBytes = 1024 * (networkType == NetworkType.MOBILE ? TrafficStats.getMobileTxBytes() : TrafficStats.getTotalTxBytes());
        long currentRxBytes = 1024 * (networkType == NetworkType.MOBILE ? TrafficStats.getMobileRxBytes() : TrafficStats.getTotalRxBytes());
        long currentTime=0, txBytesDelta = currentTxBytes - lastTxBytes, rxBytesDelta = currentRxBytes - lastRxBytes;
        synchronized (this) {
            currentTime = SystemClock.elapsedRealtime();
            // The division is floating-point, so two samples with equal timestamps yield infinity
            // or NaN rather than throwing.
            final double upSpeed=lastTxBytes >= 0 ? txBytesDelta * 1.0 / (currentTime - lastSampleTime) : 0.0,
                    downSpeed=lastRxBytes >= 0 ? rxBytesDelta * 1.0 / (currentTime - lastSampleTime) : 0.0;
            if (listener != null) {
                listener.onSpeedUpdate(upSpeed,downSpeed);
            }

            lastSampleTime = currentTime;
        }
        lastRxBytes = currentRxBytes;
        lastTxBytes = currentTxBytes;
    }


    ///////////////////////////////// PUBLIC API ////////////////////////////////


    public void setListener(TrafficListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Starts traffic monitor
     */
    public synchronized void start() {
        running = true;
        this.handler.scheduleUpdates();

        // The baseline time is set after posting, but under the lock the handler also takes, so
        // the first handled message sees it.
        this.lastSampleTime = SystemClock.elapsedRealtime();
    }

    /**
     * Stops traffic monitor
     */
    public synchronized void stop() {
        running = false;
        this.handler.cancelUpdates();
        // running is already false here, so this sample is the last one reported until start is
        // called again.
        resetCounters();
    }
}
