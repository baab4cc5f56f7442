/*
 * Frees bitmaps for the tile code. freeBitmap rejects a null or already recycled bitmap with a
 * warning, and otherwise launches a BitmapRecycleTask in the pool's own scope. The scope is built
 * once in the constructor with a BitmapRecycleExceptionHandler tied to this pool, and both the
 * handler and the task log through the pool's logger.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.support.v4.media.session.BitmapHelpers;
import settings.DecoderSettings;
import shared.Log;
import zoom.Logger;

public final class BitmapPool implements TileReleaser {
    public final Logger logger;
    public final DecoderSettings settings;
    public final v4.d_2 scope;

    static {
        new z4.c_2();
    }

    public BitmapPool(Logger logger, DecoderSettings decoderSettings) {
        this.logger = logger;
        this.settings = decoderSettings;
        p4.q0_2 job = new p4.q0_2();
        x4.e_2 scheduler = p4.I_2.a;
        // Built once per pool; every freeBitmap launch uses this same scope, and the
        // BitmapRecycleExceptionHandler added here keeps a reference to this pool.
        this.scope = p4.y_2.c(Q3.k.N(job, v4.o_2.a).H(new BitmapRecycleExceptionHandler(this)));
    }

    public final void freeBitmap(Bitmap bitmap, String reason) {
        // A recycled bitmap is never recycled a second time here. The warning carries the bitmap's
        // log string when it is non-null, and the text null otherwise.
        if (bitmap == null || bitmap.isRecycled()) {
            Logger logger = this.logger;
            StringBuilder sbR = Log.builderOf("BitmapReuse. freeBitmap:", reason, ". error, bitmap null or recycled. bitmap=");
            sbR.append(bitmap != null ? BitmapHelpers.toLogString(bitmap) : null);
            logger.warn(sbR.toString());
            return;
        }
        // The debug flag is read at call time and handed to the task.
        boolean debug = this.settings.debug;
        x4.e_2 scheduler = p4.I_2.a;
        x4.d_2 launchContext = x4.d_2.p;
        p4.y_2.u(this.scope, launchContext, null, new BitmapRecycleTask(debug, this, bitmap, reason, null), 2);
    }
}
