/*
 * Coroutine body that opens a TCP socket to the given host and wraps it in a new SlimConnection.
 * Each invoke builds a fresh copy through create and runs it once. A failed connect escapes
 * unchanged as the coroutine's exception.
 */
package app.callbacks;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SocketConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String host;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SocketConnectCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultWrapper) {
        try {
            ResultKt.throwOnFailure(resultWrapper);
            Socket socket = new Socket();
            // Reads block for at most 6000 ms and the connect attempt for at most 2000 ms; hitting
            // either limit throws SocketTimeoutException. The port is fixed at 3483.
            socket.setSoTimeout(6000);
            socket.connect(new InetSocketAddress(this.host, 3483), 2000);
            return new SlimConnection(socket);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SocketConnectCoroutine(this.host, continuation);
    }

    public SocketConnectCoroutine(String host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
