/*
 * Shapeable image view that, with adjustViewBounds on, frees one dimension when measuring so the
 * drawable's aspect ratio can decide it.
 */
package de.cydator.squeezeclient.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class AspectAdjustingShapeableImageView extends ShapeableImageView {
    public AspectAdjustingShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        Integer width = d != null ? d.getIntrinsicWidth() : null;
        Integer height = d != null ? d.getIntrinsicHeight() : null;
        // Example: a 100x200 drawable frees the width and keeps the height spec, while a square or
        // wider one frees the height. Drawables with no intrinsic size report -1 for both, which
        // takes the height-freeing branch. Without a drawable, or with adjustViewBounds off,
        // measurement is unchanged.
        if (getAdjustViewBounds() && width != null && height != null) {
            // Leave the drawable's smaller dimension unconstrained and keep the other spec.
            if (width < height) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
