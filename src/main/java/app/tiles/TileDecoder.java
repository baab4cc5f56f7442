/*
 * Decodes tiles of one image into TileBitmaps, keeping a pool of BitmapRegionDecoder instances
 * guarded by the decoders list. decodeTile takes a pooled decoder or opens a new one from the
 * image source's stream, and decodes the region through RegionDecodeLambda. It returns the decoder
 * to the pool unless released was set in the meantime, then applies the EXIF flip and rotation by
 * drawing into a new bitmap. The unoriented bitmap is then freed through the BitmapPool when there
 * is one, and recycled otherwise.
 */
package app.tiles;

import P3.Failure;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.media.session.BitmapHelpers;
import common.Closeables;
import geometry.ViewBinder;
import image.ExifOrientation;
import image.ImageInfo;
import image.TileBitmap;
import app.coil.CoilImageSource;
import zoom.Logger;
import zoom.TileRect;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public final class TileDecoder {
    public final BitmapPool bitmapPool;
    public final ExifOrientation exifOrientation;
    public final ImageInfo imageInfo;
    public final CoilImageSource imageSource;
    public final Logger logger;
    /**
     * Idle decoders available for reuse; all access is synchronized on this list. A decoder is
     * removed while in use, so two calls never share one.
     */
    public final LinkedList decoders = new LinkedList();
    /**
     * When true, decodeTile returns null at its early checks, and decoders coming back from a
     * decode are recycled instead of pooled.
     */
    public boolean released;

    public TileDecoder(Logger logger, CoilImageSource coilImageSource, ImageInfo imageInfo, ExifOrientation orientation, BitmapPool bitmapPool) {
        this.logger = logger;
        this.imageSource = coilImageSource;
        this.imageInfo = imageInfo;
        this.exifOrientation = orientation;
        this.bitmapPool = bitmapPool;
        long j = imageInfo.size;
        if (orientation != null) {
            ViewBinder.rotateKey(-orientation.degrees, j);
        }
    }

    public final TileBitmap decodeTile(TileRect region, int sampleSize) throws IOException {
        Bitmap bitmap;
        BitmapHelpers.checkThread();
        if (this.released) {
            return null;
        }
        RegionDecodeLambda regionDecodeLambda = new RegionDecodeLambda(this, region, sampleSize);
        BitmapHelpers.checkThread();
        synchronized (this.decoders) {
            if (this.released) {
                return null;
            }
        }
        BitmapRegionDecoder bitmapRegionDecoder;
        synchronized (this.decoders) {
            // poll returns null when the pool is empty, which leads to opening a new decoder.
            bitmapRegionDecoder = (BitmapRegionDecoder) this.decoders.poll();
        }
        if (bitmapRegionDecoder == null) {
            Object fetched = this.imageSource.fetch();
            // A Failure from fetch is treated like a missing stream: no decoder is created and the
            // method returns null.
            InputStream stream = (InputStream) (fetched instanceof Failure ? null : fetched);
            if (stream != null) {
                // The stream is wrapped in an 8192-byte buffer only when it is not already
                // buffered.
                BufferedInputStream stream2 = stream instanceof BufferedInputStream ? (BufferedInputStream) stream : new BufferedInputStream(stream, 8192);
                try {
                    // API 31 and later use the newInstance overload without the isShareable flag,
                    // which is deprecated there; older versions pass false.
                    if (Build.VERSION.SDK_INT >= 31) {
                        bitmapRegionDecoder = BitmapRegionDecoder.newInstance(stream2);
                    } else {
                        bitmapRegionDecoder = BitmapRegionDecoder.newInstance(stream2, false);
                    }
                } catch (Throwable th) {
                    // On failure, the stream is closed with the throwable handed to
                    // Closeables.closeFinally, and the throwable is rethrown.
                    try {
                        throw th;
                    } finally {
                        Closeables.closeFinally(stream2, th);
                    }
                }
                // On success, the stream is closed once the decoder has been built.
                stream2.close();
            } else {
                bitmapRegionDecoder = null;
            }
        }
        if (bitmapRegionDecoder != null) {
            // The lambda returns null on a decode failure; the decoder still goes back to the pool
            // afterwards.
            bitmap = (Bitmap) regionDecodeLambda.invoke(bitmapRegionDecoder);
            // decoders are pooled for reuse unless this decoder was released meanwhile
            synchronized (this.decoders) {
                // If release happened during the decode, this decoder is recycled here, because
                // the pool will not hold it.
                if (this.released) {
                    bitmapRegionDecoder.recycle();
                } else {
                    this.decoders.add(bitmapRegionDecoder);
                }
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            return null;
        }
        TileBitmap decodedTile = new TileBitmap(bitmap);
        BitmapPool bitmapPool = this.bitmapPool;
        BitmapHelpers.checkThread();
        ExifOrientation orientation = this.exifOrientation;
        TileBitmap resultTile;
        if (orientation != null) {
            boolean flipped = orientation.flipped;
            int degrees = orientation.degrees;
            // Degrees are reduced by 360, so 0 or 360 with no flip keeps the decoded bitmap
            // unchanged.
            boolean rotated = Math.abs(degrees % 360) != 0;
            if (flipped || rotated) {
                Matrix matrix = new Matrix();
                if (flipped) {
                    // postScale followed by postRotate applies the mirror first and the rotation
                    // second.
                    matrix.postScale(-1.0f, 1.0f);
                }
                if (rotated) {
                    matrix.postRotate(degrees);
                }
                // Mapping the bitmap bounds through the matrix gives the oriented size. A 200x100
                // tile rotated 90 degrees maps to a 100x200 rect with left -100, and the translate
                // moves it back to the origin.
                RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(rectF);
                matrix.postTranslate(-rectF.left, -rectF.top);
                Bitmap.Config config = bitmap.getConfig();
                // getConfig can return null when the config is not a known one, in which case
                // ARGB_8888 is used.
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                int width = (int) rectF.width();
                int height = (int) rectF.height();
                Bitmap orientedBitmap;
                if (bitmapPool != null) {
                    orientedBitmap = Bitmap.createBitmap(width, height, config);
                } else {
                    orientedBitmap = Bitmap.createBitmap(width, height, config);
                }
                // Paint flags 6 are FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4), which smooth the
                // resampled pixels.
                new Canvas(orientedBitmap).drawBitmap(bitmap, matrix, new Paint(6));
                resultTile = new TileBitmap(orientedBitmap);
            } else {
                resultTile = decodedTile;
            }
        } else {
            resultTile = decodedTile;
        }
        // Reference equality means no transform ran, so there is nothing to free.
        if (resultTile == decodedTile) {
            return decodedTile;
        }
        // After drawing, the source bitmap is no longer needed, so it is handed to the pool or
        // recycled.
        if (bitmapPool != null) {
            bitmapPool.freeBitmap(decodedTile.bitmap(), "applyExifOrientation");
            return resultTile;
        }
        decodedTile.recycle();
        return resultTile;
    }

    @Override
    public final String toString() {
        return "AndroidTileDecoder(imageSource='" + this.imageSource.key + "', imageInfo=" + this.imageInfo + ", exifOrientation=" + this.exifOrientation + ")";
    }
}
