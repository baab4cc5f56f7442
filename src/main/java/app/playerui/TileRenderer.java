/*
 * Draws image tiles onto a Canvas for a CoilZoomImageView, rescaling each tile's bounds by the
 * ratio between zoomState's c and d and the width and height packed in imageSize. drawTile paints
 * a tile's bitmap when one is usable and reports whether it drew. drawTileBorder outlines the tile
 * in a color picked from its state. Both overwrite the shared Rect, RectF and Paint fields on
 * every call, so calls must not overlap across threads.
 */
package app.playerui;

import D2.F_2;

import P3.k;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.github.panpf.zoomimage.CoilZoomImageView;

import p4.I_2;
import p4.y_2;

import v2.g_2;

import v4.o_2;

import x2.f_2;

public final class TileRenderer {
    public final F_2 tileCache;
    public final f_2 image;
    public final CoilZoomImageView view;
    public final B2.F_2 tile;
    public final Rect clipRect;
    public final Rect srcRect;
    public final RectF dstRectF;
    public final Matrix matrix;
    public final Paint paint;
    public final k tilePaint;

    /**
     * Returns false without drawing when tile.d is null, when its a() is true, or when d() gives
     * null or a recycled bitmap. Otherwise the whole bitmap is stretched into the rescaled bounds.
     */
    public final boolean drawTile(Canvas canvas, v2.d_2 zoomState, long imageSize, g_2 tile) {
        v2.f_2 tileBitmap = tile.d;
        x2.c_2 intBounds = tile.b;
        if (tileBitmap != null) {
            Bitmap bitmap = null;
            if (tileBitmap.a()) {
                tileBitmap = null;
            }
            if (tileBitmap != null) {
                Bitmap candidate = ((v2.b_2) tileBitmap).d();
                if (candidate != null) {
                    if (!candidate.isRecycled()) {
                        bitmap = candidate;
                    }
                    if (bitmap != null) {
                        Rect rect = this.srcRect;
                        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

                        float width = zoomState.c;
                        int i = x2.d_2.c;
                        // imageSize packs the width in its high 32 bits and the height in its low
                        // 32 bits. For example, zoomState.c of 2000 with a width of 1000 gives
                        // scaleX 2, so a tile left edge of 600 becomes 300 before b5.g_2.s0 turns
                        // it into an int.
                        float scaleX = width / (int) (imageSize >> 32);
                        float scaleY = (float) zoomState.d / (int) (imageSize & 0xffffffffL);
                        int left = b5.g_2.s0((float) intBounds.a / scaleX);
                        int top = b5.g_2.s0((float) intBounds.b / scaleY);
                        int right = b5.g_2.s0((float) intBounds.c / scaleX);
                        int bottom = b5.g_2.s0((float) intBounds.d / scaleY);
                        Rect clipRect = this.clipRect;
                        clipRect.set(left, top, right, bottom);
                        Paint paint = this.paint;
                        // The shared Paint keeps this alpha until the next drawTile call sets it
                        // again.
                        paint.setAlpha(tile.f);
                        canvas.drawBitmap(bitmap, rect, clipRect, paint);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same scaling as drawTile but rounds with Math.rint, which sends halves to the
     * nearest even value, and keeps float edges in dstRectF.
     */
    public final void drawTileBorder(Canvas canvas, v2.d_2 zoomState, long imageSize, g_2 tile) {
        int color;
        float width = zoomState.c;
        int i = x2.d_2.c;
        float scaleX = width / (int) (imageSize >> 32);
        float scaleY = (float) zoomState.d / (int) (imageSize & 0xffffffffL);
        x2.c_2 bounds = tile.b;
        int state = tile.e;
        float left = (float) Math.rint((float) bounds.a / scaleX);
        float top = (float) Math.rint((float) bounds.b / scaleY);
        float right = (float) Math.rint((float) bounds.c / scaleX);
        float bottom = (float) Math.rint((float) bounds.d / scaleY);
        RectF rect = this.dstRectF;
        rect.set(left, top, right, bottom);
        Paint paint = (Paint) this.tilePaint.getValue();
        v2.f_2 tileBitmap = tile.d;
        // The first color applies only when the tile has a bitmap whose a() is false and its state
        // is 2. Otherwise state 1, state 0 and every other state each get their own color.
        if (tileBitmap != null && !tileBitmap.a() && state == 2) {
            color = -16711936;
        } else if (state == 1) {
            color = -256;
        } else if (state == 0) {
            color = -7829368;
        } else {
            color = -65536;
        }
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    public TileRenderer(f_2 imageLoader, CoilZoomImageView view, F_2 tileCache, B2.F_2 tile) {
        super();
        this.image = imageLoader;
        this.view = view;
        this.tileCache = tileCache;
        this.tile = tile;

        // These are allocated once and reused by every draw call rather than created per tile.
        this.clipRect = new Rect();
        this.srcRect = new Rect();
        this.dstRectF = new RectF();

        this.matrix = new Matrix();
        
        x4.e_2 dispatcher = I_2.a;
        v4.d_2 scope = y_2.c(o_2.a);
        this.paint = new Paint();
        // tilePaint wraps TileSupplier kind 0, which builds the stroke Paint that drawTileBorder
        // uses.
        this.tilePaint = new k(new TileSupplier(0, this));

        // PlayerSourcesCollector is started with this renderer on the scope built above. The call
        // comes after every field is assigned, so the collector cannot see an unset field.
        y_2.u(scope, null, null, new PlayerSourcesCollector(this, null), 3);
    }
}
