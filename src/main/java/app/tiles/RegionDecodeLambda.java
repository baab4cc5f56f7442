/*
 * Decodes one tile region from a BitmapRegionDecoder for a TileDecoder at a given sample size. The
 * region is first transformed by the decoder's EXIF orientation: rotated by the negative of its
 * degrees, then mirrored within the rotated width when flipped. On an IllegalArgumentException
 * tied to a reuse bitmap, invoke frees that bitmap and retries once without it. Every other
 * failure returns null, and only srcRect errors are logged lazily.
 */
package app.tiles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.support.v4.media.session.BitmapHelpers;
import app.lifecycle.DecodeErrorLog;
import app.lifecycle.SrcRectErrorLog;
import d4.Function1;
import e4.Lambda;
import geometry.ViewBinder;
import image.ExifOrientation;
import rects.BundleUtils;
import zoom.Logger;
import zoom.TileConstants;
import zoom.TileRect;

public final class RegionDecodeLambda extends Lambda implements Function1 {
    public final TileDecoder decoder;
    public final TileRect region;
    public final int sampleSize;

    public RegionDecodeLambda(TileDecoder tileDecoder, TileRect tileRect, int i) {
        super(1);
        this.decoder = tileDecoder;
        this.region = tileRect;
        this.sampleSize = i;
    }

    @Override // d4.Function1
    public final Object invoke(Object obj) {
        BitmapRegionDecoder bitmapRegionDecoder = (BitmapRegionDecoder) obj;
        TileDecoder tileDecoder = this.decoder;
        BitmapPool bitmapPool = tileDecoder.bitmapPool;
        Logger logger = tileDecoder.logger;
        BitmapHelpers.checkThread();
        long imageSize = tileDecoder.imageInfo.size;
        ExifOrientation orientation = tileDecoder.exifOrientation;
        TileRect tileRect = this.region;
        if (orientation != null) {
            boolean flipped = orientation.flipped;
            int degrees = orientation.degrees;
            // Reducing by 360 keeps whole turns such as 360 or -360 from counting as a rotation,
            // while 450 leaves 90 and is rotated.
            boolean rotated = Math.abs(degrees % 360) != 0;
            // The rotated size is a packed long whose high 32 bits are read below as the width.
            long rotatedSize = ViewBinder.rotateKey(-degrees, imageSize);
            if (rotated) {
                tileRect = BundleUtils.rotateRect(-degrees, imageSize, tileRect);
            }
            // With a rotated width of 1000, a rect with left 100 and right 300 becomes left 700
            // and right 900; top and bottom stay the same.
            if (flipped) {
                int unused = TileConstants.DEFAULT;
                // mirror horizontally inside the rotated image width
                tileRect = new TileRect(((int) (rotatedSize >> 32)) - tileRect.right, tileRect.top, ((int) (rotatedSize >> 32)) - tileRect.left, tileRect.bottom);
            }
        }
        Rect rect = new Rect(tileRect.left, tileRect.top, tileRect.right, tileRect.bottom);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Android decodes at 1/inSampleSize of each dimension, so 4 turns a 1024-wide region into
        // a 256-wide bitmap.
        options.inSampleSize = this.sampleSize;
        if (bitmapPool != null) {
            ViewBinder.sizeOf(tileRect.width(), tileRect.height());
        }
        try {
            return bitmapRegionDecoder.decodeRegion(rect, options);
        } catch (Throwable th) {
            th.printStackTrace();
            Bitmap inBitmap = options.inBitmap;
            // The retry path needs all three conditions: an IllegalArgumentException, a reuse
            // bitmap in options, and a message that passes one of the two text tests below.
            if (inBitmap != null && th instanceof IllegalArgumentException) {
                String message = th.getMessage();
                if (message == null) {
                    message = "";
                }
                if (message.equals("Problem decoding into existing bitmap") || m4.m_2.p0(message, "bitmap")) {
                    logger.warn("decodeTile. Bitmap region decode inBitmap error. '" + tileDecoder.imageSource.key + "'");
                    // The reuse bitmap goes to the pool when there is one and is recycled directly
                    // otherwise. It is then cleared from options so the retry allocates a fresh
                    // bitmap.
                    if (bitmapPool != null) {
                        bitmapPool.freeBitmap(inBitmap, "decodeRegion:error");
                    } else {
                        inBitmap.recycle();
                    }
                    options.inBitmap = null;
                    try {
                        return bitmapRegionDecoder.decodeRegion(rect, options);
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        // If the retry also fails, the first throwable is the one logged, together
                        // with the region, and null is returned.
                        logger.logLazy(th, new DecodeErrorLog(3, tileRect, tileDecoder));
                        return null;
                    }
                }
            }
            // Reached only when the reuse retry did not apply, because both outcomes of that path
            // return.
            if (th instanceof IllegalArgumentException) {
                String message = th.getMessage();
                if (message == null) {
                    message = "";
                }
                // Only srcRect errors get a log entry; every other failure just prints its stack
                // trace and returns null.
                if (message.equals("rectangle is outside the image srcRect") || m4.m_2.p0(message, "srcRect")) {
                    logger.logLazy(th, new SrcRectErrorLog(imageSize, tileRect, options, tileDecoder));
                }
            }
            return null;
        }
    }
}
