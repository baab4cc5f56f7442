/*
 * Coroutine body that reads one 16-bit value from a SlimConnection's source and hands it on,
 * returning either the outcome of that hand-off or a captured failure. invoke builds a fresh copy
 * through i, which carries the scope across, and then runs l once with Unit.
 */
package app.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReadShortCoroutine extends V3.i_2 implements Function2 {
    public Object scope;
    public final SlimConnection stream;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReadShortCoroutine) i((T3.c_2) continuation, (p4.v_2) scope)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object resultWrapper) {
        Object result;
        
        p4.v_2 scope = (p4.v_2) this.scope;
        ResultKt.throwOnFailure(resultWrapper);
        
        SlimConnection conn = this.stream;
        try {
            // Locking source keeps the read and both follow-up calls together, so no other reader
            // can take bytes between them. Any throwable becomes a failure result instead of
            // escaping.
            synchronized (conn.source) {
                short val16 = conn.source.readShort();
                
                conn.source.D(val16);
                result = conn.source.o.r(val16);
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        
        return new P3.i_2(result);
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object scope) {
        ReadShortCoroutine coroutine = new ReadShortCoroutine(this.stream, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    public ReadShortCoroutine(SlimConnection stream, T3.c_2 continuation) {
        super(2, continuation);
        this.stream = stream;
    }
}
