package app.discovery;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends requestData once as a UDP broadcast on the given socket and returns the outcome wrapped in
 * P3.i_2.
 */
public final class BroadcastDiscoveryAction extends V3.i_2 implements d4.p_2 {
    public final byte[] requestData;
    public final DatagramSocket socket;
    public Object scope;

    public BroadcastDiscoveryAction(byte[] requestData, DatagramSocket datagramSocket, T3.c_2 continuation) {
        super(2, continuation);
        this.requestData = requestData;
        this.socket = datagramSocket;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The returned P3.i_2 holds either unit or a failure built from the send exception.
        return ((BroadcastDiscoveryAction) i((T3.c_2) obj2, (p4.v_2) obj)).l(P3.v_2.a);
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object obj) {
        BroadcastDiscoveryAction broadcastDiscoveryAction = new BroadcastDiscoveryAction(this.requestData, this.socket, continuation);
        broadcastDiscoveryAction.scope = obj;
        return broadcastDiscoveryAction;
    }

    @Override
    public final Object l(Object obj) {
        try {
            p4.v_2 coroutineScope = (p4.v_2) this.scope;
            Object outcome;
            P3.a_2.d(obj);
            // The packet goes to the limited broadcast address, so it reaches only hosts on the
            // local segment. Its length is the whole request array.
            DatagramPacket datagramPacket = new DatagramPacket(this.requestData, this.requestData.length, InetAddress.getByName("255.255.255.255"), 3483);
            final DatagramSocket datagramSocket = this.socket;
            // A failed send is reported as a failure result instead of being thrown.
            try {
                outcome = P3.v_2.a;
                datagramSocket.send(datagramPacket);
            } catch (Throwable th) {
                outcome = P3.a_2.b(th);
            }
            return new P3.i_2(outcome);
        } catch (Throwable thrown) {
            // Failures outside the send, such as from building the packet, are thrown with their
            // original type.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
