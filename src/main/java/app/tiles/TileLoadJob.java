/*
 * Suspend lambda that loads one tile by calling the TileManager's loader with the key's row and
 * column, and wraps the outcome in a Result. Any throwable from the loader is caught and stored as
 * a failure, so a load error does not throw out of the job. i makes a copy bound to a new
 * continuation, and invoke runs a fresh copy's body and returns its Result.
 */
package app.tiles;

import P3.Result;
import P3.ResultKt;
import P3.Unit;
import T3.Continuation;
import V3.SuspendLambda;
import d4.Function2;
import p4.CoroutineScope;

public final class TileLoadJob extends SuspendLambda implements Function2 {
    public final TileKey key;
    public final TileManager manager;

    public TileLoadJob(TileManager tileManager, TileKey tileKey, Continuation continuation) {
        super(2, continuation);
        this.manager = tileManager;
        this.key = tileKey;
    }

    @Override // d4.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((TileLoadJob) i((Continuation) obj2, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation i(Continuation continuation, Object obj) {
        return new TileLoadJob(this.manager, this.key, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a failed resume value throws here, and it does so before the load starts.
        ResultKt.throwOnFailure(obj);
        TileManager tileManager = this.manager;
        TileKey tileKey = this.key;
        Object objCreateFailure;
        try {
            objCreateFailure = tileManager.loader.load(tileKey.row, tileKey.col);
        } catch (Throwable th) {
            // The throwable becomes the Result's failure value instead of propagating, so callers
            // must inspect the Result.
            objCreateFailure = ResultKt.createFailure(th);
        }
        return new Result(objCreateFailure);
    }
}
