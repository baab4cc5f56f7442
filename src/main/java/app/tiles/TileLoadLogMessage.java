/*
 * Lazily builds one of five tile log messages chosen by kind: 0 for freeing a tile, 1 and 2 for
 * loads skipped because the tile is already loaded or still loading, 3 for a load served from
 * memory, and any other value for a successful load. Each message includes the TileKey's string
 * form and ends with the manager's source name in quotes.
 */
package app.tiles;

import d4.Function0;
import e4.Lambda;
import shared.Log;

public final class TileLoadLogMessage extends Lambda implements Function0 {
    public final int kind;
    public final TileKey key;
    public final TileManager manager;

    public TileLoadLogMessage(TileKey tileKey, TileManager tileManager, int i) {
        super(0);
        this.kind = i;
        this.key = tileKey;
        this.manager = tileManager;
    }

    @Override // d4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StringBuilder sbR = new StringBuilder("freeTile. ").append(this.key).append(". '");
                return Log.finish(sbR, this.manager.source.name, '\'');
            case 1:
                StringBuilder sbR2 = new StringBuilder("loadTile. skipped, loaded. ").append(this.key).append(". '");
                return Log.finish(sbR2, this.manager.source.name, '\'');
            case 2:
                StringBuilder sbR3 = new StringBuilder("loadTile. skipped, loading. ").append(this.key).append(". '");
                return Log.finish(sbR3, this.manager.source.name, '\'');
            case 3:
                StringBuilder sbR4 = new StringBuilder("loadTile. successful, fromMemory. ").append(this.key).append(". '");
                return Log.finish(sbR4, this.manager.source.name, '\'');
            // Any kind outside 0 to 3, negatives included, lands here.
            default:
                StringBuilder sbR5 = new StringBuilder("loadTile. successful. ").append(this.key).append(". '");
                return Log.finish(sbR5, this.manager.source.name, '\'');
        }
    }
}
