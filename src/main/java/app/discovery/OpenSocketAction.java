/*
 * Coroutine body that opens a new DatagramSocket on an ephemeral local port and returns it as its
 * result. invoke builds a fresh instance through create and runs its body at once with Unit. The
 * socket is handed to the caller unclosed, so whoever receives it must close it.
 */
package app.discovery;

import java.net.DatagramSocket;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenSocketAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenSocketAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call makes a new instance of arity 2; the scope value is dropped because the body
        // never reads it.
        return new OpenSocketAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failure passed in as the resume value is thrown here, before any socket is opened.
            ResultKt.throwOnFailure(result);
            return new DatagramSocket();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public OpenSocketAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
