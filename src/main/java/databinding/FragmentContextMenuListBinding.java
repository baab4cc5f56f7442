/*
 * Holds the context menu list layout's root and its RecyclerView, both passed to the public
 * constructor; getRoot returns rootView, and callers reach the list through recyclerView.
 */
package databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_context_menu_list, whose root is the list. */
public final class FragmentContextMenuListBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public FragmentContextMenuListBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
