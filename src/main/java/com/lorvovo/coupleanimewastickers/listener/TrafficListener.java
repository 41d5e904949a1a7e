/*
 * Callback that receives the upload and download rates computed for each traffic sample.
 */
package com.lorvovo.coupleanimewastickers.listener;

public interface TrafficListener {
    void onSpeedUpdate(double up, double down);
}
