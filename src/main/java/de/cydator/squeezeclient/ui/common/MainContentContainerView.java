/*
 * Keeps the drawable a menu page's root gets from its layout attributes, so it stays reachable
 * after the view's background is later replaced.
 */
package de.cydator.squeezeclient.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root of a menu page; keeps the background its layout gives it. */
public final class MainContentContainerView extends FrameLayout {
    public final Drawable background;

    public MainContentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = getBackground();
    }
}
