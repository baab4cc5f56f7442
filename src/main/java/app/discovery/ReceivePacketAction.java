/*
 * Coroutine step that blocks on socket.receive until one datagram fills receivePacket. f rebuilds
 * the step with the supplied continuation through i, runs its body l at once and returns P3.v_2.a.
 */
package app.discovery;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public final class ReceivePacketAction extends V3.i_2 implements d4.p_2 {
    public final DatagramPacket receivePacket;
    public final DatagramSocket socket;

    public ReceivePacketAction(DatagramSocket datagramSocket, DatagramPacket datagramPacket, T3.c_2 continuation) {
        super(2, continuation);
        this.socket = datagramSocket;
        this.receivePacket = datagramPacket;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // i takes the continuation first and ignores its second argument, so the scope value
        // passed to f is unused.
        ReceivePacketAction receivePacketAction = (ReceivePacketAction) i((T3.c_2) obj2, (p4.v_2) obj);
        P3.v_2 unit = P3.v_2.a;
        receivePacketAction.l(unit);
        return unit;
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object obj) {
        return new ReceivePacketAction(this.socket, this.receivePacket, continuation);
    }

    @Override
    public final Object l(Object obj) {
        try {
            P3.a_2.d(obj);
            // receive blocks the calling thread until a datagram arrives, the socket is closed, or
            // a set timeout expires. It overwrites the packet's data, length and sender address.
            this.socket.receive(this.receivePacket);
            return P3.v_2.a;
        } catch (Throwable thrown) {
            // IOExceptions from receive, such as a timeout, leave unchecked to the caller of l.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
