/*
 * Defines a Binder IPC contract for starting and stopping a VPN by id, asking whether it runs, and
 * starting or polling a tunnel described by a TunnelConfig. A caller turns an IBinder into the
 * interface with Stub.asInterface. That returns the local object when the binder lives in the same
 * process, and otherwise wraps it in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, sends them under a fixed transaction code, then reads an exception
 * marker and a result back. On the service side Stub.onTransact checks the token, unpacks the same
 * fields in the same order and calls the concrete implementation, so DESCRIPTOR, the codes and the
 * field order must change on both sides together.
 */
package org.fenvevel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVpnTunnelService extends IInterface {
    /**
     * The descriptor crosses the binder as a plain int written with writeInt, not as a
     * ParcelFileDescriptor, so the number is not duplicated into the receiving process.
     */
    boolean startVpn(String id, int fd) throws RemoteException;

    void stopVpn(String id) throws RemoteException;

    boolean isVpnRunning(String id) throws RemoteException;

    /**
     * A null config is allowed: it travels as a 0 presence flag and arrives at the implementation
     * as null.
     */
    int startTunnel(TunnelConfig tunnelConfig) throws RemoteException;

    int getTunnelStatus(String tunnelId) throws RemoteException;

    /**
     * Service-side base: a concrete service extends Stub and implements the five methods, and
     * Binder hands each incoming call to onTransact.
     */
    abstract class Stub extends Binder implements IVpnTunnelService {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object for in-process callers, so they skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an org.fenvevel.IVpnTunnelService interface,
         * generating a proxy if needed.
         */
        public static IVpnTunnelService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder object in this process that
            // was attached with the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IVpnTunnelService))) {
                return ((IVpnTunnelService) iin);
            }
            // A remote binder: every call on the returned object becomes a transaction through the
            // Proxy.
            return new IVpnTunnelService.Stub.Proxy(obj);
        }

        /**
         * Proxies fall back to this object when transact reports the code was not handled; while
         * it is null they read the reply as usual.
         */
        public static IVpnTunnelService getDefaultImpl() {
            return IVpnTunnelService.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;

            // Declared outside the switch, but only the startTunnel case assigns and uses it.
            TunnelConfig config = null;
            switch (code) {
                // The system's descriptor query, answered without enforceInterface because no
                // token is sent with it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_startTunnel: {
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // SecurityException on a mismatch; it also moves the read cursor past the
                    // token so the arguments below line up.
                    data.enforceInterface(descriptor);
                    // Reads the presence flag the Proxy writes: 1 followed by the parcelled
                    // config, or 0 for null.
                    if ((0 != data.readInt())) {
                        config = TunnelConfig.CREATOR.createFromParcel(data);
                    } else {
                        config = null;
                    }
                    int _result = this.startTunnel(config);
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTunnelStatus: {
                    data.enforceInterface(descriptor);
                    String id = data.readString();
                    int _result = this.getTunnelStatus(id);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isVpnRunning: {
                    data.enforceInterface(descriptor);
                    String id = data.readString();
                    boolean _result = this.isVpnRunning(id);
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_startVpn: {
                    data.enforceInterface(descriptor);
                    String id = data.readString();
                    int fd = data.readInt();
                    boolean _result = this.startVpn(id, fd);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_stopVpn: {
                    data.enforceInterface(descriptor);
                    String id = data.readString();
                    this.stopVpn(id);
                    // A void call writes only the marker, and the Proxy reads nothing after
                    // readException.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling, which returns false, and that
            // false is what makes a Proxy try the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side: marshals each call into a transaction on the remote binder, with the same
         * argument order onTransact reads.
         */
        private static class Proxy implements IVpnTunnelService {
            /**
             * Static, so a single fallback is shared by every proxy of this interface.
             */
            public static IVpnTunnelService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean startVpn(String id, int fd) throws RemoteException {
                // Parcels come from a pool; the finally block recycles both on every path,
                // including the fallback return and thrown exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    data.writeInt(fd);
                    // Flags 0 makes this a blocking two-way call, so the reply is filled in before
                    // transact returns.
                    boolean _status = this.remote.transact(TRANSACTION_startVpn, data, reply, 0);
                    if ((!_status && IVpnTunnelService.Stub.getDefaultImpl() != null)) {
                        return IVpnTunnelService.Stub.getDefaultImpl().startVpn(id, fd);
                    }
                    // Rethrows an exception the service wrote in place of the no-exception marker,
                    // before any result is read.
                    reply.readException();
                    int _result = reply.readInt();
                    return (0 != _result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopVpn(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    boolean _status = this.remote.transact(TRANSACTION_stopVpn, data, reply, 0);
                    if ((!_status && IVpnTunnelService.Stub.getDefaultImpl() != null)) {
                        IVpnTunnelService.Stub.getDefaultImpl().stopVpn(id);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isVpnRunning(String id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(id);
                    boolean _status = this.remote.transact(TRANSACTION_isVpnRunning, data, reply, 0);
                    if ((!_status && IVpnTunnelService.Stub.getDefaultImpl() != null)) {
                        return getDefaultImpl().isVpnRunning(id);
                    }
                    reply.readException();
                    int _result = reply.readInt();
                    return 0 != _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int startTunnel(TunnelConfig config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Mirrors the presence flag read in onTransact; writeToParcel writes a
                    // length-prefixed body that readFromParcel uses to land at the record's end.
                    if ((config != null)) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = this.remote.transact(TRANSACTION_startTunnel, data, reply, 0);
                    if ((!_status && IVpnTunnelService.Stub.getDefaultImpl() != null)) {
                        return IVpnTunnelService.Stub.getDefaultImpl().startTunnel(config);
                    }
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getTunnelStatus(String tunnelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tunnelId);
                    boolean _status = this.remote.transact(TRANSACTION_getTunnelStatus, data, reply, 0);
                    if ((!_status && IVpnTunnelService.Stub.getDefaultImpl() != null)) {
                        return getDefaultImpl().getTunnelStatus(tunnelId);
                    }
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Written as the interface token and checked by enforceInterface, so both processes must
         * use the identical string.
         */
        static final String DESCRIPTOR = "org.fenvevel.IVpnTunnelService";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION: startTunnel 0, getTunnelStatus 1,
         * isVpnRunning 2, startVpn 3, stopVpn 4; a peer built with other numbers would dispatch to
         * the wrong method.
         */
        static final int TRANSACTION_getTunnelStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_isVpnRunning = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_startTunnel = (IBinder.FIRST_CALL_TRANSACTION);

        static final int TRANSACTION_startVpn = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_stopVpn = (IBinder.FIRST_CALL_TRANSACTION + 4);
    }
}
