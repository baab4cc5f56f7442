/*
 * Keeps a scale together with its matching 0–255 alpha. setScale recomputes alpha only when the
 * scale changes; for example, 0.5 gives 127 by truncation.
 */
package app.tiles;

public final class TileAlpha {
    public int alpha;
    public float scale;
    public long timestamp;

    public final void setScale(float newScale) {
        if (newScale == this.scale) {
            return;
        }
        this.scale = newScale;
        this.alpha = (int) (newScale * 255);
    }
}
