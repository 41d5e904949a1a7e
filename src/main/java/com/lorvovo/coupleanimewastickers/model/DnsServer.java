/*
 * Holds one DNS provider entry with up to two IPv4 and two IPv6 addresses. It is passed between
 * Android components as a Parcelable and stored as JSON by DnsStorage. The getters substitute
 * "Unspecified" for any missing address. equals and hashCode look only at the id, so lists and
 * sets treat entries with the same id as one.
 */
package com.lorvovo.coupleanimewastickers.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Parcelable DNS entry; identity for equals is the id alone. The field names are those of the
 * stored JSON; the getters say what each field holds.
 */
public class DnsServer implements Parcelable {
    String id;
    String name;
    String ipv4;
    String ipv6;
    String description;

    /**
     * Leaves every field null, so getId returns null and each address getter returns
     * "Unspecified"; DnsStorage.loadSelectedDns returns such an instance when nothing is stored.
     */
    public DnsServer(){

    }

    /**
     * Null and empty are treated alike, so a caller cannot tell a missing value from the literal
     * text "Unspecified".
     */
    public String getPrimaryIpv4() {
        if (this.name == null|| this.name.isEmpty()) return "Unspecified";
        return this.name;
    }

    public String getId() {
        return id;
    }

    public String getPrimaryIpv6() {
        if (this.ipv6 == null|| this.ipv6.isEmpty()) return "Unspecified";
        return this.ipv6;
    }

    public String getSecondaryIpv4() {
        if (this.ipv4 == null|| this.ipv4.isEmpty()) return "Unspecified";
        return this.ipv4;
    }

    public String getSecondaryIpv6() {
        if (this.description == null|| this.description.isEmpty()) return "Unspecified";
        return this.description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // TextUtils.equals treats two null ids as equal, so two servers built without an id match
        // each other.
        return TextUtils.equals(this.id,((DnsServer)obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to stay consistent with equals; a null id still hashes without
        // error.
        return Arrays.hashCode(new Object[]{this.id,});
    }

    public static final Creator<DnsServer> CREATOR = new Creator<DnsServer>() {
        @Override
        public DnsServer createFromParcel(Parcel in) {
            return new DnsServer(in);
        }

        @Override
        public DnsServer[] newArray(int size) {
            return new DnsServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a new field
        // has to go at the same position in both.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(ipv4);
        parcel.writeString(ipv6);
        parcel.writeString(description);
    }

    /**
     * The IPv6 fields stay null here, so both IPv6 getters report "Unspecified".
     */
    public DnsServer(String provider, String primaryIpv4,String secondaryIpv4) {
        this.id=provider;
        this.name = primaryIpv4;
        this.ipv4=secondaryIpv4;
    }

    public DnsServer(String provider, String primaryIpv4,String secondaryIpv4,String primaryIpv6,String secondaryIpv6) {
        this.id=provider;
        this.name = primaryIpv4;
        this.ipv4=secondaryIpv4;
        this.ipv6=primaryIpv6;
        this.description=secondaryIpv6;
    }

    protected DnsServer(Parcel in) {
        id = in.readString();
        name = in.readString();
        ipv4 = in.readString();
        ipv6 = in.readString();
        description = in.readString();
    }
}
