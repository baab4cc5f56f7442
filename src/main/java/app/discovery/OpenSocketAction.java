package app.discovery;

import java.net.DatagramSocket;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend step that opens a new DatagramSocket, bound to a free local port.
 */
public final class OpenSocketAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenSocketAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenSocketAction(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            return new DatagramSocket();
        } catch (Throwable thrown) {
            // Any failure from the socket constructor, checked ones included, leaves through
            // rethrow with its original type and no wrapper.
            throw rethrow(thrown);
        }
    }

    public OpenSocketAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
