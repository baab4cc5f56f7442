/*
 * Binds the menu page layout. inflate builds the view tree, finds the required list inside it and
 * wraps both in one object. The root view itself is cast directly to the content container, so the
 * layout's top element must be that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.common.MainContentContainerView;

/** View binding of layout fragment_menu: the list of a menu page. */
public final class MenuBinding implements ViewBinding {
    public final MainContentContainerView root;
    public final RecyclerView recyclerView;

    private MenuBinding(MainContentContainerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public MainContentContainerView getRoot() {
        return root;
    }

    public static MenuBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and addView attaches it only when asked; with
        // attachToParent true, the parent must be non-null because it receives the view.
        View rootView = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new MenuBinding((MainContentContainerView) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
