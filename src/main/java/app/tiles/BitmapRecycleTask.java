/*
 * Suspend lambda launched by BitmapPool.freeBitmap that recycles one bitmap and, when the pool's
 * logger allows priority 3, logs the reason and the bitmap's log string under ZoomImageView. i
 * copies the captured flag, pool, bitmap and reason into a new instance bound to the given
 * continuation. invoke builds such a copy and runs its body at once, and the body returns Unit in
 * every case.
 */
package app.tiles;

import P3.ResultKt;
import P3.Unit;
import T3.Continuation;
import V3.SuspendLambda;
import android.graphics.Bitmap;
import android.support.v4.media.session.BitmapHelpers;
import d4.Function2;
import p4.CoroutineScope;
import shared.Log;
import zoom.LogRouter;
import zoom.Logger;

public final class BitmapRecycleTask extends SuspendLambda implements Function2 {
    public final Bitmap bitmap;
    public final BitmapPool pool;
    public final boolean debug;
    public final String reason;

    public BitmapRecycleTask(boolean z, BitmapPool bitmapPool, Bitmap bitmap, String str, Continuation continuation) {
        super(2, continuation);
        this.debug = z;
        this.pool = bitmapPool;
        this.bitmap = bitmap;
        this.reason = str;
    }

    @Override // d4.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each invocation gets a fresh instance that keeps the captured fields but takes the
        // caller's continuation; the scope argument is not stored.
        BitmapRecycleTask task = (BitmapRecycleTask) i((Continuation) obj2, scope);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it completes within this call and Unit is returned.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation i(Continuation continuation, Object obj) {
        return new BitmapRecycleTask(this.debug, this.pool, this.bitmap, this.reason, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before anything is recycled.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        // freeBitmap launches this task only for a bitmap that was non-null and not yet recycled
        // when it checked.
        bitmap.recycle();
        Logger logger = this.pool.logger;
        // The log line is built only if priority 3 passes the logger's filter.
        if (logger.isLoggable(3)) {
            Logger parent = logger.parent;
            LogRouter router = (parent == null ? logger : parent).router();
            StringBuilder sbR = Log.builderOf("BitmapReuse. freeBitmap$", this.reason, ". failed, execute recycle. bitmap=");
            sbR.append(BitmapHelpers.toLogString(bitmap));
            String message = logger.formatMessage(sbR.toString());
            LogRouter.print(3, "ZoomImageView", message, null);
        }
        return Unit.INSTANCE;
    }
}
