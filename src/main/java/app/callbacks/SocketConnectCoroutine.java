package app.callbacks;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SocketConnectCoroutine extends V3.i_2 implements Function2 {
    public final String host;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SocketConnectCoroutine) i((T3.c_2) continuation, (p4.v_2) scope)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object resultWrapper) {
        try {
            ResultKt.throwOnFailure(resultWrapper);
            Socket socket = new Socket();
            socket.setSoTimeout(6000);
            socket.connect(new InetSocketAddress(this.host, 3483), 2000);
            return new SlimConnection(socket);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object scope) {
        return new SocketConnectCoroutine(this.host, continuation);
    }

    public SocketConnectCoroutine(String host, T3.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
