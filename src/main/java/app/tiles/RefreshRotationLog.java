/*
 * Lazily builds the message for a tile refresh stopped because the rotation is not a multiple of
 * 90. It names the reason, the rotation value and the manager's source name in quotes.
 */
package app.tiles;

import d4.Function0;
import e4.Lambda;
import shared.Log;

public final class RefreshRotationLog extends Lambda implements Function0 {
    public final String reason;
    public final int rotation;
    public final TileManager manager;

    /**
     * The int comes first in the constructor and is stored as rotation.
     */
    public RefreshRotationLog(int i, String str, TileManager tileManager) {
        super(0);
        this.reason = str;
        this.rotation = i;
        this.manager = tileManager;
    }

    @Override // d4.Function0
    public final Object invoke() {
        StringBuilder sbR = new StringBuilder("refreshTiles:");
        sbR.append(this.reason);
        sbR.append(". interrupted, rotation is not a multiple of 90: ");
        sbR.append(this.rotation);
        sbR.append(". '");
        return Log.finish(sbR, this.manager.source.name, '\'');
    }
}
