/*
 * Parcelable carrying an access key, a server name and an optional endpoint for startTunnel.
 * writeToParcel prefixes the fields with the record's total byte length. readFromParcel uses that
 * length to stop early and to jump to the record's end, so a reader expecting fewer or more
 * trailing fields stays aligned with the next data in the parcel.
 */
package org.fenvevel;

import android.os.Parcel;
import android.os.Parcelable;

import org.fenvevel.config.ServerEndpoint;

public class TunnelConfig implements Parcelable {

    public String accessKey;
    public String serverName;
    public ServerEndpoint endpoint;

    @Override
    public int describeContents() {
        return 0;
    }

    public final void readFromParcel(Parcel _parcel) {
        int _start = _parcel.dataPosition();
        int _size = _parcel.readInt();
        // A negative size returns before the try, so the fields stay null and the cursor stays
        // just after the size int.
        if (_size < 0) {
            return;
        }
        try {
            this.accessKey = _parcel.readString();
            // Each check stops once the bytes consumed reach the recorded size, leaving the later
            // fields at their defaults.
            if ((_parcel.dataPosition() - _start) >= _size) {
                return;
            }
            this.serverName = _parcel.readString();
            if ((_parcel.dataPosition() - _start) >= _size) {
                return;
            }
            if (0 != _parcel.readInt()) {
                this.endpoint = ServerEndpoint.CREATOR.createFromParcel(_parcel);
            } else {
                this.endpoint = null;
            }
            if ((_parcel.dataPosition() - _start) >= _size) {
                return;
            }

        } finally {
            // Always moves the cursor to the record's end; for example, start 100 and size 60 put
            // the next read at 160, even if an endpoint read stopped short.
            _parcel.setDataPosition((_start + _size));
        }
    }

    @Override
    public final void writeToParcel(Parcel _parcel, int _flags) {
        int _start = _parcel.dataPosition();
        // Placeholder for the length, backfilled once the body's size is known.
        _parcel.writeInt(0);

        _parcel.writeString(accessKey);
        _parcel.writeString(serverName);
        if ((endpoint != null)) {
            _parcel.writeInt(1);
            this.endpoint.writeToParcel(_parcel, 0);
        } else {
            _parcel.writeInt(0);
        }

        int _end = _parcel.dataPosition();
        _parcel.setDataPosition(_start);
        // The length counts the 4-byte length int itself, matching the reader, which measures from
        // before that int.
        _parcel.writeInt((_end - _start));
        _parcel.setDataPosition(_end);
    }

    public static final Parcelable.Creator<TunnelConfig> CREATOR = new Parcelable.Creator<TunnelConfig>() {
        public TunnelConfig[] newArray(int size) {
            return new TunnelConfig[size];
        }

        @Override
        public TunnelConfig createFromParcel(Parcel _parcel) {
            TunnelConfig _result = new TunnelConfig();
            _result.readFromParcel(_parcel);
            return _result;
        }
    };
}
