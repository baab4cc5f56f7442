/*
 * Image view for now-playing artwork whose four corners can be rounded at run time by a fraction
 * of its size instead of by a fixed radius.
 */
package de.cydator.squeezeclient.ui.nowplaying;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class NowPlayingArtworkImageView extends ShapeableImageView {
    public NowPlayingArtworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts from the current shape model so its other settings carry over, then gives all four
     * corners one size relative to the view's bounds; on a square view, 0.5 gives a circle.
     */
    public final void setRelativeCornerRadius(float relativeSize) {
        ShapeAppearanceModel sam = getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = sam.toBuilder();
        CornerSize radius = new RelativeCornerSize(relativeSize);
        builder.setTopLeftCornerSize(radius);
        builder.setTopRightCornerSize(radius);
        builder.setBottomRightCornerSize(radius);
        builder.setBottomLeftCornerSize(radius);
        setShapeAppearanceModel(builder.build());
    }
}
