/*
 * Computes one derived value of an ImageLayoutState, selected by kind, for that state's LazyValue
 * fields. Most cases read other fields of the same state: scale (6) uses boundsSize (4), offset
 * (7) uses both, and position (0) aligns offset within minSize. coordinates (8) draws on scale,
 * intrinsicSize (2) and scaledSize (5). The reads form no cycle, so forcing any field terminates.
 */
package ui.layout;

import content.Alignment;

import functions.Producer;

import geometry.IntOffset;
import geometry.IntSize;
import geometry.Offset;
import geometry.OriginDefaults;
import geometry.Rect;
import geometry.ScaleFactor;
import geometry.Scaling;
import geometry.Size;
import geometry.Transform;
import geometry.TransformOrigin;

import lang.LazyValue;

import math.ImageLoader;

import runtime.Lambda;

import support.ViewBinder;

public final class LayoutValueLambda extends Lambda implements Producer {
    /**
     * Matches the numbers ImageLayoutState assigns to its fields, so changing one side requires
     * changing the other.
     */
    public final int kind;
    public final ImageLayoutState state;

    public LayoutValueLambda(ImageLayoutState facade, int kind) {
        super(0);
        this.kind = kind;
        this.state = facade;
    }

    // Computes the lazily derived layout value selected by kind.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        ImageLayoutState imageLayoutState = this.state;
        switch (kind) {
            case 0:
                Alignment alignment = imageLayoutState.alignment;
                // The offset field holds a Size (produced by kind 7): the bounds size scaled by
                // the scale factor.
                long contentSize = ((Size) imageLayoutState.offset.getValue()).packed;
                // An unspecified size aligns as IntSize.zero; otherwise width and height are
                // rounded to whole pixels first, for example 10.4 by 20.6 becomes 10 by 21, and
                // are then aligned within minSize.
                long aligned = alignment.align(contentSize != Size.unspecified ? ViewBinder.intSizeOf(ImageLoader.roundToInt(Size.width(contentSize)), ImageLoader.roundToInt(Size.height(contentSize))) : IntSize.zero, imageLayoutState.minSize);
                int offsetCompanion = IntOffset.companion;
                // The aligned result packs x in the high 32 bits and y in the low 32; the shift
                // and mask split them.
                Offset alignedOffset = new Offset(android.support.v4.media.session.b_2.a((int) (aligned >> 32), (int) (aligned & 4294967295L)));
                return alignedOffset;
            case 1:
                LazyValue offsetValue = imageLayoutState.offset;
                // Rectangle from the aligned position extended by the scaled size: position (5,
                // 10) with size 100 by 50 gives left 5, top 10, right 105, bottom 60.
                return new Rect(Offset.x(imageLayoutState.getSize()), Offset.y(imageLayoutState.getSize()), Offset.x(imageLayoutState.getSize()) + Size.width(((Size) offsetValue.getValue()).packed), Offset.y(imageLayoutState.getSize()) + Size.height(((Size) offsetValue.getValue()).packed));
            case 2:
                // Sum of the layoutSize value (kind 3) and the aligned position.
                return new Offset(Offset.plus(((Offset) imageLayoutState.layoutSize.getValue()).packed, imageLayoutState.getSize()));
            case 3:
                long minSize = imageLayoutState.minSize;
                long maxSize = imageLayoutState.maxSize;
                Rect bounds;
                // Bounds start at 0,0 and span minSize only when neither size is empty; otherwise
                // Rect.zero is used.
                if (!ViewBinder.isEmpty(minSize) && !ViewBinder.isEmpty(maxSize)) {
                    int sizeCompanion = IntSize.companion;
                    bounds = new Rect(0.0f, 0.0f, (int) (minSize >> 32), (int) (minSize & 4294967295L));
                } else {
                    bounds = Rect.zero;
                }
                long zero = IntOffset.zero;
                long topLeft = android.support.v4.media.session.b_2.a(bounds.left, bounds.top);
                long scaled = android.support.v4.media.session.b_2.W(android.support.v4.media.session.b_2.a(((int) (zero >> 32)) - Offset.x(topLeft), ((int) (zero & 4294967295L)) - Offset.y(topLeft)), ((ScaleFactor) imageLayoutState.scale.getValue()).packed);
                return new Offset(scaled);
            case 4:
                return new IntSize(ViewBinder.rotateSize(0, imageLayoutState.maxSize));
            case 5:
                return new TransformOrigin(ViewBinder.originOf(imageLayoutState.minSize, imageLayoutState.maxSize));
            case 6:
                // The content scale receives boundsSize as its first size and minSize as its
                // second.
                return new ScaleFactor(imageLayoutState.contentScale.computeScaleFactor(ViewBinder.toSize(((IntSize) imageLayoutState.boundsSize.getValue()).packed), ViewBinder.toSize(imageLayoutState.minSize)));
            case 7:
                // Scaled size is boundsSize times the scale factor: 200 by 100 at a factor of 0.5
                // gives 100 by 50.
                return new Size(Scaling.times(ViewBinder.toSize(((IntSize) imageLayoutState.boundsSize.getValue()).packed), ((ScaleFactor) imageLayoutState.scale.getValue()).packed));
            default:
                // Combines the scale, the intrinsicSize offset (kind 2) and the scaledSize origin
                // (kind 5) with the default origin into a single Transform.
                long scale = ((ScaleFactor) imageLayoutState.scale.getValue()).packed;
                int originCompanion = TransformOrigin.companion;
                long defaultOrigin = OriginDefaults.defaultOrigin();
                long offset = ((Offset) imageLayoutState.intrinsicSize.getValue()).packed;
                long origin = ((TransformOrigin) imageLayoutState.scaledSize.getValue()).packed;
                return new Transform(scale, offset, 0, defaultOrigin, origin);
        }
    }
}
