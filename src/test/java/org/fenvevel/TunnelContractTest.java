/*
 * Checks that IVpnTunnelService's Proxy and Stub carry a TunnelConfig end to end, and that
 * TunnelConfig's creator honours the size header in front of its fields. The first test forwards a
 * plain Binder's transactions into a Stub. A call made through the Proxy is written to a Parcel,
 * read back by the Stub and answered through the reply.
 */
package org.fenvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.fenvevel.config.ServerEndpoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tunnel service contract marshals a TunnelConfig through Proxy and Stub. */
@RunWith(RobolectricTestRunner.class)
public class TunnelContractTest {

    @Test
    public void startTunnelCarriesConfigThroughProxyAndStub() throws RemoteException {
        TunnelConfig[] got = new TunnelConfig[1];
        IVpnTunnelService.Stub service = new IVpnTunnelService.Stub() {
            public int startTunnel(TunnelConfig config) {
                got[0] = config;
                // A distinct return value proves that the reply parcel carries the result back to
                // the client.
                return 7;
            }

            public boolean startVpn(String id, int fd) {
                return false;
            }

            public void stopVpn(String id) {
            }

            public boolean isVpnRunning(String id) {
                return false;
            }

            public int getTunnelStatus(String id) {
                return 0;
            }
        };
        // A binder with no local interface, as one from another process: calls go through Proxy.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands the raw parcels to the stub's transact, which unpacks them and calls
                // startTunnel.
                return service.transact(code, data, reply, flags);
            }
        };
        IVpnTunnelService client = IVpnTunnelService.Stub.asInterface(remote);
        // asInterface found no local interface on this binder, so it returned a Proxy rather than
        // the stub itself.
        assertNotSame(service, client);
        TunnelConfig config = new TunnelConfig();
        config.accessKey = "key-1";
        config.serverName = "edge";
        config.endpoint = new ServerEndpoint();
        config.endpoint.host = "127.0.0.1";
        config.endpoint.port = 8443;

        assertEquals(7, client.startTunnel(config));
        assertEquals("key-1", got[0].accessKey);
        assertEquals("edge", got[0].serverName);
        assertEquals("127.0.0.1", got[0].endpoint.host);
        assertEquals(8443, got[0].endpoint.port);
    }

    @Test
    public void shorterPayloadKeepsLaterFieldsAtDefaults() {
        Parcel parcel = Parcel.obtain();
        // Writes 0 in place of the size header, then accessKey, and records the position just
        // after it as the declared end.
        parcel.writeInt(0);
        parcel.writeString("key-1");
        int size = parcel.dataPosition();
        parcel.writeString("from a newer writer");
        parcel.setDataPosition(0);
        // Rewrites the header with that position, so the extra string written after it lies beyond
        // the declared payload.
        parcel.writeInt(size);
        parcel.setDataPosition(0);

        TunnelConfig config = TunnelConfig.CREATOR.createFromParcel(parcel);
        assertEquals("key-1", config.accessKey);
        assertNull(config.serverName);
        assertNull(config.endpoint);
        // The reader stops exactly at the declared end: serverName and endpoint keep their
        // defaults and the trailing string is left unread.
        assertEquals(size, parcel.dataPosition());
        parcel.recycle();
    }
}
