/*
 * Binds one list row's layout. inflate builds the row without attaching it to the parent, finds
 * the five child views it needs by id, and returns them as public fields beside the root. The
 * checks run in a fixed order, and the first missing view ends inflation with a
 * NullPointerException that names that view's resource. A layout that lacks any of them therefore
 * fails at inflation rather than later, when the view is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.cydator.squeezeclient.R;

/** View binding of layout item_layout: one row of a list. */
public final class ItemLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout contextContainer;
    public final ShapeableImageView icon;
    public final CircularProgressIndicator loadingIndicator;
    public final TextView subText;
    public final TextView title;

    private ItemLayoutBinding(ConstraintLayout root, FrameLayout contextContainer, ShapeableImageView icon,
            CircularProgressIndicator loadingIndicator, TextView subText, TextView title) {
        this.root = root;
        this.contextContainer = contextContainer;
        this.icon = icon;
        this.loadingIndicator = loadingIndicator;
        this.subText = subText;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent may be null and only supplies layout params; passing false leaves it to the
     * caller to add the row to a parent.
     */
    public static ItemLayoutBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_layout, parent, false);
        // id is set before each lookup so the exception after the chain names the view that was
        // not found, e.g. the icon when the container exists but the icon does not.
        int id = R.id.context_container;
        FrameLayout contextContainer = ViewBindings.findChildViewById(rootView, id);
        if (contextContainer != null) {
            id = R.id.icon;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.loading_indicator;
                CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
                if (loadingIndicator != null) {
                    id = R.id.sub_text;
                    TextView subText = ViewBindings.findChildViewById(rootView, id);
                    if (subText != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // The root must be a ConstraintLayout; any other root type fails here
                            // with a ClassCastException.
                            return new ItemLayoutBinding((ConstraintLayout) rootView, contextContainer, icon, loadingIndicator, subText, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
