/*
 * Holds the views of the search screen's layout so callers reach them as fields. The constructor
 * stores each view as given, and navButton is filled from menuButton rather than from an argument
 * of its own.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_search (built by app.search.SearchBindingInflater). */
public final class FragmentSearchBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView menuButton;
    public final RecyclerView resultsList;
    public final ImageView clearButton;
    public final View emptyState;
    public final EditText searchField;
    public final ConstraintLayout container;
    // The layout has one close button: the navigation and the menu button are the same view.
    public final View navButton;

    /**
     * Seven views come in; navButton has no parameter of its own.
     */
    public FragmentSearchBinding(FrameLayout root, ImageView menuButton, RecyclerView resultsList, ImageView clearButton, View emptyState, EditText searchField, ConstraintLayout container) {
        this.root = root;
        this.menuButton = menuButton;
        this.resultsList = resultsList;
        this.clearButton = clearButton;
        this.emptyState = emptyState;
        this.searchField = searchField;
        this.container = container;
        this.navButton = menuButton;
    }

    @Override
    public FrameLayout getRoot() {
        // Per the ViewBinding contract, this is the outermost view of the inflated layout, here
        // the FrameLayout.
        return root;
    }
}
