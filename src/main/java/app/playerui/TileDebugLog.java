/*
 * Lazily built log message for one tile draw pass. invoke reads the tile list size and the n value
 * of four counter holders, then appends renderer.tile.p in single quotes. The counters are read
 * only when the message is requested, so it shows their values at that moment, not at
 * construction.
 */
package app.playerui;

import e4.n_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TileDebugLog extends Lambda implements Function0 {
    public final List tiles;
    public final n_2 insideLoadCount;
    public final n_2 outsideLoadCount;
    public final n_2 realDrawCount;
    public final n_2 backgroundCount;
    public final TileRenderer renderer;

    @Override
    public final Object invoke() {
        // The result has the form "drawTiles. tiles=<size>, insideLoadCount=<n>,
        // outsideLoadCount=<n>, realDrawCount=<n>, backgroundCount=<n>. '<p>'".
        StringBuilder sb = new StringBuilder("drawTiles. tiles=");
        sb.append(tiles.size());
        sb.append(", insideLoadCount=");
        sb.append(insideLoadCount.n);
        sb.append(", outsideLoadCount=");
        sb.append(outsideLoadCount.n);
        sb.append(", realDrawCount=");
        sb.append(realDrawCount.n);
        sb.append(", backgroundCount=");
        sb.append(backgroundCount.n);
        sb.append(". '");
        sb.append(renderer.tile.p);
        sb.append('\'');
        return sb.toString();
    }
    public TileDebugLog(List list, n_2 insideLoadCount, n_2 outsideLoadCount, n_2 realDrawCount, n_2 backgroundCount, TileRenderer tileRenderer) {
        super(0);
        // Only references are kept, so later changes to the list or the counters show up in the
        // message.
        this.tiles = list;
        this.insideLoadCount = insideLoadCount;
        this.outsideLoadCount = outsideLoadCount;
        this.realDrawCount = realDrawCount;
        this.backgroundCount = backgroundCount;
        this.renderer = tileRenderer;
    }
}
