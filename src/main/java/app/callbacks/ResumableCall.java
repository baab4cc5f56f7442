/*
 * Continuation frame for SlimConnection.runOnIo. On resume, l stores the incoming result, sets the
 * top bit of state and re-enters runOnIo with this frame.
 */
package app.callbacks;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResumableCall extends V3.c_2 {
    public final SlimConnection owner;
    public Object result;
    public int state;

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object result = this.owner.runOnIo(this);
        // The suspension marker is passed straight back so the caller suspends too; any other
        // value is wrapped in P3.i_2.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new P3.i_2(result);
    }

    public ResumableCall(SlimConnection connection, V3.c_2 continuation) {
        super(continuation);
        this.owner = connection;
    }
}
