/*
 * Frame layout that rounds the two corners of one chosen edge of its background and can animate
 * that rounding. The constructor reads the radius and edge from styled attributes, installs a
 * MaterialShapeDrawable background, then calls updateCornerShape. updateCornerShape turns the
 * edge, the layout direction and the current radiusAmount into a new shape model. setCorneredEdge
 * and setRadiusAmount change that state and rebuild the shape, so callers animate the rounding by
 * stepping radiusAmount.
 */
package de.cydator.squeezeclient.ui.nowplaying;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.CornerSize;

import de.cydator.squeezeclient.R;

import util.ViewUtils;

/**
 * Frame layout whose background is a {@link MaterialShapeDrawable} with rounded corners on one edge.
 * An existing {@link MaterialShapeDrawable} background is reused; otherwise a new one is created,
 * filled with the color of a {@link ColorDrawable} background (or, on API 29+, of a
 * {@link ColorStateListDrawable} background).
 *
 * Styled attributes:
 * <ul>
 * <li>index 0: corner radius (dimension)</li>
 * <li>index 1: edge to apply rounded corners to: 0 = top, 1 = bottom, 2 = start, 3 = end</li>
 * </ul>
 */
public final class RoundedCornerFrameLayout extends FrameLayout {
    /**
     * Background that every shape update is applied to; it is fixed at construction, so corner
     * changes never replace the background.
     */
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Full radius in pixels from the cornerRadius attribute, or 0 if unset; it is reached when
     * radiusAmount is 1.
     */
    public final float cornerRadius;
    /**
     * Edge code: 0 top, 1 bottom, 2 start, 3 end; any other value rounds no corner.
     */
    public int corneredEdge;
    public final Interpolator interpolator;
    /**
     * Progress from 0 (square corners) to 1 (full cornerRadius), passed through interpolator
     * before scaling.
     */
    public float radiusAmount;

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.decelerate_quint);
        // Must be set before updateCornerShape runs below, since the field's default of 0 would
        // start the view with square corners.
        radiusAmount = 1f;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerFrameLayout);
        cornerRadius = ta.getDimension(R.styleable.RoundedCornerFrameLayout_cornerRadius, 0f);
        corneredEdge = ta.getInteger(R.styleable.RoundedCornerFrameLayout_corneredEdge, 0);
        ta.recycle();

        MaterialShapeDrawable drawable;
        Drawable bg = getBackground();
        // A shape drawable background keeps its own fill; a color background only donates its
        // color, and any other drawable type leaves the new drawable with no fill color set.
        if (bg instanceof MaterialShapeDrawable) {
            drawable = (MaterialShapeDrawable) bg;
        } else {
            drawable = new MaterialShapeDrawable();
            ColorStateList colors = null;
            if (bg instanceof ColorDrawable) {
                colors = ColorStateList.valueOf(((ColorDrawable) bg).getColor());
            } else if (Build.VERSION.SDK_INT >= 29 &&
                    bg instanceof ColorStateListDrawable) {
                colors = ((ColorStateListDrawable) bg).getColorStateList();
            }
            if (colors != null) {
                drawable.setFillColor(colors);
            }
        }
        shapeDrawable = drawable;
        // Needed when a new drawable was made, so that it is the one actually drawn.
        setBackground(shapeDrawable);

        updateCornerShape();
    }

    public final void updateCornerShape() {
        Context context = getContext();
        // Layout direction is read only here, so after a direction change this must be called
        // again for start and end to swap.
        boolean isRtl = ViewUtils.isLayoutRtl(context);
        boolean cornerStart =
                isRtl ? corneredEdge == 3 : corneredEdge == 2;
        boolean cornerEnd =
                isRtl ? corneredEdge == 2 : corneredEdge == 3;
        // Each flag picks a physical corner: topStart sets top-left, topEnd top-right, bottomEnd
        // bottom-left and bottomStart bottom-right. With edge 2 in a left-to-right layout,
        // cornerStart is true, so the top-left and bottom-left corners are rounded; in a
        // right-to-left layout, cornerEnd is true instead and the right corners are rounded.
        boolean topStart = corneredEdge == 0 || cornerStart;
        boolean topEnd = corneredEdge == 0 || cornerEnd;
        boolean bottomEnd = corneredEdge == 1 || cornerStart;
        boolean bottomStart = corneredEdge == 1 || cornerEnd;

        // radiusAmount scales the configured radius through the interpolator
        float amount = interpolator.getInterpolation(radiusAmount) * cornerRadius;

        // A fresh builder replaces the whole model, so any shape the reused background had is
        // discarded, and corners off the chosen edge get size 0.
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        CornerTreatment topLeftCorner = new RoundedCornerTreatment();
        CornerTreatment topRightCorner = new RoundedCornerTreatment();
        CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        EdgeTreatment top = new EdgeTreatment();
        EdgeTreatment right = new EdgeTreatment();
        EdgeTreatment bottom = new EdgeTreatment();
        EdgeTreatment left = new EdgeTreatment();
        CornerSize topLeftCornerSize = new AbsoluteCornerSize(topStart ? amount : 0f);
        CornerSize topRightCornerSize = new AbsoluteCornerSize(topEnd ? amount : 0f);
        CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(bottomEnd ? amount : 0f);
        CornerSize bottomRightCornerSize = new AbsoluteCornerSize(bottomStart ? amount : 0f);
        builder.setTopLeftCorner(topLeftCorner);
        builder.setTopRightCorner(topRightCorner);
        builder.setBottomRightCorner(bottomRightCorner);
        builder.setBottomLeftCorner(bottomLeftCorner);
        builder.setTopLeftCornerSize(topLeftCornerSize);
        builder.setTopRightCornerSize(topRightCornerSize);
        builder.setBottomLeftCornerSize(bottomLeftCornerSize);
        builder.setBottomRightCornerSize(bottomRightCornerSize);
        builder.setTopEdge(top);
        builder.setRightEdge(right);
        builder.setBottomEdge(bottom);
        builder.setLeftEdge(left);
        shapeDrawable.setShapeAppearanceModel(builder.build());
    }

    public final void setCorneredEdge(int edge) {
        // Rebuilds only on change; the value is not range-checked.
        if (corneredEdge != edge) {
            corneredEdge = edge;
            updateCornerShape();
        }
    }

    public final void setRadiusAmount(float amount) {
        // Exact float comparison, so identical repeated animation frames skip the rebuild.
        if (radiusAmount == amount) {
            return;
        }
        radiusAmount = amount;
        updateCornerShape();
    }
}
