/*
 * Checked exception for tile decoding that carries a recoverable flag and the ImageInfo of the
 * image involved.
 */
package app.tiles;

import image.ImageInfo;

public final class TileDecodeException extends Exception {
    public final boolean recoverable;
    public final ImageInfo imageInfo;

    public TileDecodeException(boolean z, String message, ImageInfo imageInfo) {
        super(message);
        this.recoverable = z;
        this.imageInfo = imageInfo;
    }
}
