/*
 * Immutable holder of five strings with Parcelable support. writeToParcel and the Parcel
 * constructor use the same order: name, title, ipAddress, username, password.
 */
package com.lorvovo.coupleanimewastickers.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One router's default login, passed to LoginDetailsActivity as the "obj" extra.
 */
public class RouterInfo implements Parcelable {
    private final String name;
    /**
     * In DeafultRouterLoginActivity this is the brand plus type, while name holds the brand alone.
     */
    private final String title;
    private final String ipAddress;
    private final String username;
    private final String password;

    public RouterInfo(String name, String title, String ipAddress, String username, String password) {
        this.name = name;
        this.title = title;
        this.ipAddress = ipAddress;
        this.username = username;
        this.password = password;
    }

    protected RouterInfo(Parcel in) {
        // The read order must match writeToParcel; reordering either side would swap field values
        // after the round trip.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Used by getParcelableExtra on the receiving screen to rebuild the object from the Parcel.
     */
    public static final Creator<RouterInfo> CREATOR = new Creator<RouterInfo>() {
        @Override
        public RouterInfo createFromParcel(Parcel in) {
            return new RouterInfo(in);
        }

        @Override
        public RouterInfo[] newArray(int size) {
            return new RouterInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(ipAddress);
        dest.writeString(username);
        dest.writeString(password);
    }
}
