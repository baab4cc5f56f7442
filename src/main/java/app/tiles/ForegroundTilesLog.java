/*
 * Lazily builds the debug message explaining that a tile refresh stopped because the foreground
 * tile list was null or had a single entry. The caller captures the reason, the list, whether and
 * how the sample size changed, the scale and the TileManager. invoke reads the manager's image
 * size, content size, preferred tile size, grid map and source name only when it runs. The text
 * therefore shows the manager's state at render time, not at the moment the lambda was created.
 */
package app.tiles;

import d4.Function0;
import e4.Lambda;
import geometry.ViewBinder;
import shared.Log;
import support.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;

public final class ForegroundTilesLog extends Lambda implements Function0 {
    public final List foregroundTiles;
    public final TileManager manager;
    public final boolean sampleSizeChanged;
    public final int newSampleSize;
    public final int sampleSize;
    public final String reason;
    public final float scale;

    public ForegroundTilesLog(String str, List<TileKey> list, boolean z, int i, int i2, TileManager tileManager, float f) {
        super(0);
        this.reason = str;
        this.foregroundTiles = list;
        this.sampleSizeChanged = z;
        this.sampleSize = i;
        this.newSampleSize = i2;
        this.manager = tileManager;
        this.scale = f;
    }

    @Override // d4.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("refreshTiles:");
        sb.append(this.reason);
        sb.append(". interrupted, foregroundTiles is null or size is 1. foregroundTilesSize=");
        List list = this.foregroundTiles;
        // A null list is reported as size 0, so a null list and an empty list read the same.
        sb.append(list != null ? list.size() : 0);
        sb.append(", sampleSizeChanged=");
        sb.append(this.sampleSizeChanged);
        sb.append(", sampleSize=");
        sb.append(this.sampleSize);
        sb.append(" -> ");
        sb.append(this.newSampleSize);
        sb.append(", imageSize=");
        TileManager tileManager = this.manager;
        sb.append(ViewBinder.fmtSize(tileManager.imageSize.value));
        sb.append(", contentSize=");
        sb.append(ViewBinder.fmtSize(tileManager.contentSize));
        sb.append(", scale=");
        sb.append(ImageLoader.format(4, this.scale));
        sb.append(", preferredTileSize=");
        sb.append(ViewBinder.fmtSize(tileManager.preferredTileSize));
        sb.append(", tileGridMap=");
        LinkedHashMap linkedHashMap = tileManager.tileGridMap;
        // Each grid map entry is rendered by TileGridMapFormatter as key:count:size text, joined
        // by commas inside brackets.
        sb.append(Q3.j_2.o0(linkedHashMap.entrySet(), ",", "[", "]", TileGridMapFormatter.INSTANCE, 24));
        sb.append(". '");
        // The opening quote is appended here; Log.finish receives the source name and the closing
        // quote character.
        return Log.finish(sb, tileManager.source.name, '\'');
    }
}
