package app.tiles;

import T3.AbstractCoroutineContextElement;
import zoom.LogRouter;
import zoom.Logger;

public final class BitmapRecycleExceptionHandler extends AbstractCoroutineContextElement implements p4.u_2 {
    public final BitmapPool pool;

    public BitmapRecycleExceptionHandler(BitmapPool bitmapPool) {
        super(p4.t.n);
        this.pool = bitmapPool;
    }

    @Override // p4.u_2
    public final void I(Throwable th) {
        Logger logger = this.pool.logger;
        // When priority 6 is filtered out, nothing is built or printed, so the check also skips
        // the string work.
        if (logger.isLoggable(6)) {
            Logger parent = logger.parent;
            LogRouter router = (parent == null ? logger : parent).router();
            StringBuilder sb = new StringBuilder();
            sb.append("BitmapReuse. CoroutineExceptionHandler: ");
            sb.append(th.getMessage());
            String message = logger.formatMessage(sb.toString());
            LogRouter.print(6, "ZoomImageView", message, th);
        }
    }
}
