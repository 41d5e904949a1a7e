/*
 * Mutable Parcelable pair of host and port. writeToParcel and CREATOR keep the same field order,
 * host then port, and a change on one side must be made on the other.
 */
package org.fenvevel.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The tunnel server a TunnelConfig points at.
 */
public class ServerEndpoint implements Parcelable {
    public String host;
    public int port;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeInt(port);
    }

    public static final Parcelable.Creator<ServerEndpoint> CREATOR = new Parcelable.Creator<ServerEndpoint>() {
        @Override
        public ServerEndpoint createFromParcel(Parcel in) {
            // Built through the implicit no-arg constructor, then filled in the order
            // writeToParcel wrote.
            ServerEndpoint endpoint = new ServerEndpoint();
            endpoint.host = in.readString();
            endpoint.port = in.readInt();
            return endpoint;
        }

        @Override
        public ServerEndpoint[] newArray(int size) {
            return new ServerEndpoint[size];
        }
    };
}
