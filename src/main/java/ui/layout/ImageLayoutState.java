/*
 * Holds the inputs for placing an image: two packed sizes, a content scale and an alignment. It
 * exposes the derived layout values as lazily computed fields. Each field is a LazyValue over a
 * LayoutValueLambda whose kind number picks the formula. Those formulas read one another, so the
 * values form a chain that is computed on first access.
 */
package ui.layout;

import content.Alignment;
import content.ContentScale;

import geometry.Offset;

import lang.LazyValue;

import runtime.Intrinsics;

public final class ImageLayoutState {
    public final LazyValue boundsSize;
    public final LazyValue scale;
    public final long minSize;
    public final long maxSize;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final LazyValue offset;
    public final LazyValue layoutSize;
    public final LazyValue position;
    public final LazyValue intrinsicSize;
    public final LazyValue scaledSize;
    public final LazyValue alpha;
    public final LazyValue coordinates;

    public ImageLayoutState(long minSize, long maxSize, ContentScale contentScale, Alignment alignment) {
        Intrinsics.checkParameterNotNull(contentScale, "contentScale");
        Intrinsics.checkParameterNotNull(alignment, "alignment");
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.contentScale = contentScale;
        this.alignment = alignment;
        // Each kind number must match its case in LayoutValueLambda; for example, scale uses kind
        // 6, which reads boundsSize (kind 4) and minSize.
        this.boundsSize = new LazyValue(new LayoutValueLambda(this, 4));
        this.scale = new LazyValue(new LayoutValueLambda(this, 6));
        this.offset = new LazyValue(new LayoutValueLambda(this, 7));
        this.layoutSize = new LazyValue(new LayoutValueLambda(this, 3));
        this.position = new LazyValue(new LayoutValueLambda(this, 0));
        this.intrinsicSize = new LazyValue(new LayoutValueLambda(this, 2));
        this.scaledSize = new LazyValue(new LayoutValueLambda(this, 5));
        this.alpha = new LazyValue(new LayoutValueLambda(this, 1));
        this.coordinates = new LazyValue(new LayoutValueLambda(this, 8));
    }

    /**
     * Returns the packed aligned position from the position field (kind 0), not a width and
     * height.
     */
    public final long getSize() {
        return ((Offset) this.position.getValue()).packed;
    }
}
