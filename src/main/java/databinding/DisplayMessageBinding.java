/*
 * Binds the icon and the text of the pop-up display message layout. inflate builds the root and
 * passes it to bind, which finds both views or throws, naming the one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.cydator.squeezeclient.R;

/** View binding of layout fragment_display_message. */
public final class DisplayMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView messageIcon;
    public final TextView messageText;

    private DisplayMessageBinding(LinearLayout rootView, ImageView messageIcon, TextView messageText) {
        this.rootView = rootView;
        this.messageIcon = messageIcon;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DisplayMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater, so the root gets layout
        // parameters from parent and attaching is left to the next step.
        View root = inflater.inflate(R.layout.fragment_display_message, parent, false);
        // attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DisplayMessageBinding bind(View rootView) {
        int id;
        // A break from this labelled block skips the return and goes to the throw, with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.message_icon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            return new DisplayMessageBinding((LinearLayout) rootView, messageIcon, messageText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
