package app.discovery;

import java.net.DatagramSocket;

/**
 * A suspend step that opens a new DatagramSocket, bound to a free local port.
 */
public final class OpenSocketAction extends V3.i_2 implements d4.p_2 {
    @Override
    public final Object f(Object obj, Object obj2) {
        return ((OpenSocketAction) i((T3.c_2) obj2, (p4.v_2) obj)).l(P3.v_2.a);
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object obj) {
        return new OpenSocketAction(2, continuation);
    }

    @Override
    public final Object l(Object obj) {
        try {
            P3.a_2.d(obj);
            return new DatagramSocket();
        } catch (Throwable thrown) {
            // Any failure from the socket constructor, checked ones included, leaves through
            // rethrow with its original type and no wrapper.
            throw rethrow(thrown);
        }
    }

    public OpenSocketAction(int i, T3.c_2 continuation) {
        super(i, continuation);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
