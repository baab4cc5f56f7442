/*
 * Closes the image viewer on a toolbar navigation click; the target is held as an Object and cast
 * only when clicked, so anything other than an ImageViewActivity fails then with a
 * ClassCastException.
 */
package app.actions;

import android.view.View;

import de.cydator.squeezeclient.ui.slideshow.ImageViewActivity;

/**
 * Click on the image viewer's toolbar navigation: closes it.
 */
public final class ImageViewCloseClick implements View.OnClickListener {
    public final Object target;

    public ImageViewCloseClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Finishes after the running shared-element transition instead of immediately.
        ((ImageViewActivity) this.target).finishAfterTransition();
    }
}
