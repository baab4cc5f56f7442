/*
 * Lazily builds the message logged when a tile refresh stops because the computed image load rect
 * is empty. It shows the old and new load rects and the visible content rect supplied by the
 * caller. It also shows the TileManager's image size, content size and preferred tile size, read
 * when invoke runs, and ends with the source name in quotes.
 */
package app.tiles;

import d4.Function0;
import e4.Lambda;
import geometry.ViewBinder;
import rects.BundleUtils;
import shared.Log;
import zoom.TileRect;

public final class ImageLoadRectLog extends Lambda implements Function0 {
    public final TileRect contentVisibleRect;
    public final TileRect imageLoadRect;
    public final TileRect newImageLoadRect;
    public final TileManager manager;
    public final String reason;

    /**
     * Argument order differs from field order: the second and third arguments are the old and new
     * load rects, and the last is the visible content rect.
     */
    public ImageLoadRectLog(String str, TileRect tileRect, TileRect tileRect2, TileManager tileManager, TileRect tileRect3) {
        super(0);
        this.reason = str;
        this.imageLoadRect = tileRect;
        this.newImageLoadRect = tileRect2;
        this.manager = tileManager;
        this.contentVisibleRect = tileRect3;
    }

    @Override // d4.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("refreshTiles:");
        sb.append(this.reason);
        sb.append(". interrupted, imageLoadRect is empty. imageLoadRect=");
        sb.append(BundleUtils.fmtRect(this.imageLoadRect));
        sb.append(" -> ");
        sb.append(BundleUtils.fmtRect(this.newImageLoadRect));
        sb.append(", imageSize=");
        TileManager tileManager = this.manager;
        sb.append(ViewBinder.fmtSize(tileManager.imageSize.value));
        sb.append(", contentSize=");
        sb.append(ViewBinder.fmtSize(tileManager.contentSize));
        sb.append(", preferredTileSize=");
        sb.append(ViewBinder.fmtSize(tileManager.preferredTileSize));
        sb.append(", contentVisibleRect=");
        sb.append(BundleUtils.fmtRect(this.contentVisibleRect));
        // Unlike the other refresh messages, this one puts a comma rather than a period before the
        // quoted source name.
        sb.append(", '");
        return Log.finish(sb, tileManager.source.name, '\'');
    }
}
