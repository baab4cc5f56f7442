/*
 * Coroutine body that writes one ByteBuffer to a SlimConnection's sink, flushes it and finishes
 * with Unit. invoke creates a fresh copy through create that shares the same connection and
 * buffer, then runs it once. Any failure from the sink is rethrown unchanged.
 */
package app.callbacks;

import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WriteBufferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlimConnection owner;
    public final ByteBuffer buffer;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WriteBufferCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resultWrapper) {
        ResultKt.throwOnFailure(resultWrapper);
        
        // Holding the sink's lock across both write and flush keeps concurrent writers from
        // interleaving their bytes or flushing each other's partial output.
        synchronized (owner.sink) {
            try {
                owner.sink.write(buffer);
                owner.sink.flush();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions (the socket's IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the exception leaves invokeSuspend as itself rather
        // than wrapped.
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new WriteBufferCoroutine(this.owner, this.buffer, continuation);
    }

    public WriteBufferCoroutine(SlimConnection owner, ByteBuffer buffer, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.buffer = buffer;
    }
}
