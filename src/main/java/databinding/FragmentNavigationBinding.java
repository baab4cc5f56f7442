/*
 * Binds the navigation fragment's layout, a frame that holds one fragment container. inflate
 * builds the root, and bind finds the container or throws, naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cydator.squeezeclient.R;

/** View binding of layout fragment_navigation. */
public final class FragmentNavigationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView container;

    private FragmentNavigationBinding(FrameLayout rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNavigationBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; parent only supplies layout parameters, and a null
        // parent supplies none.
        View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
        // Passing true needs a non-null parent, since the view is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNavigationBinding bind(View rootView) {
        int id = R.id.container;
        FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // The root is cast to FrameLayout, and any other root type throws ClassCastException.
            return new FragmentNavigationBinding((FrameLayout) rootView, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
