package app.callbacks;

import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WriteBufferCoroutine extends V3.i_2 implements Function2 {
    public final SlimConnection owner;
    public final ByteBuffer buffer;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WriteBufferCoroutine) i((T3.c_2) continuation, (p4.v_2) scope)).l(Unit.INSTANCE);
    }

    @Override
    public final Object l(Object resultWrapper) {
        ResultKt.throwOnFailure(resultWrapper);
        
        SlimConnection conn = this.owner;
        i5.A_2 sink = conn.sink;
        ByteBuffer buf = this.buffer;
        
        synchronized (sink) {
            conn.sink.write(buf);
            conn.sink.flush();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object scope) {
        return new WriteBufferCoroutine(this.owner, this.buffer, continuation);
    }

    public WriteBufferCoroutine(SlimConnection owner, ByteBuffer buffer, T3.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.buffer = buffer;
    }
}
