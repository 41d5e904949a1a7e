/*
 * Pairs a DNS server's fields with a measured latency; equality still uses the id only.
 */
package com.lorvovo.coupleanimewastickers.model;

import java.text.DecimalFormat;

public class PingResult extends DnsServer {


    private float latency;

    public PingResult(DnsServer server,float latency) {
        this.latency=latency;
        this.id=server.getId();
        this.name=server.getPrimaryIpv4();
        this.ipv4=server.getSecondaryIpv4();
        this.ipv6=server.getPrimaryIpv6();
        this.description=server.getSecondaryIpv6();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public float getLatency() {
        return latency;
    }

    public String getFormattedLatency() {
        // The "#.00" pattern keeps two decimals and drops a leading zero, e.g. 12.5f gives "12.50
        // ms" and 0.5f gives ".50 ms".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(latency)+" ms";
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
