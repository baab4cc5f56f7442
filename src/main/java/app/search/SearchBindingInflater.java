/*
 * Inflates the search screen layout and binds its required child views into a
 * FragmentSearchBinding, and is exposed as a three-argument function object through the shared
 * INSTANCE. invoke takes a LayoutInflater, a parent and an attach flag. It inflates without
 * attaching, adds the root to the parent itself when asked, then looks up six views by id in a
 * fixed order. The first view that is not found stops the chain, and its resource name is reported
 * in a NullPointerException.
 */
package app.search;

import app.binding.FragmentSearchBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import de.cydator.squeezeclient.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SearchBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity 3 and the signature string describe the FragmentSearchBinding.inflate method that
     * this function reference represents.
     */
    public static final SearchBindingInflater INSTANCE = new SearchBindingInflater(3, FragmentSearchBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/binding/FragmentSearchBinding;",
            0);

    public SearchBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater inflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        boolean attachToParent = (Boolean) obj3;
        // Inflating with attach false returns the inflated root itself rather than the parent.
        // Attaching is then done explicitly below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.action_close_search;
        ImageView menuButton = (ImageView) ViewBindings.findChildViewById(root, R.id.action_close_search);
        if (menuButton != null) {
            // Each step sets missingId before its own lookup, so a failure names exactly the
            // absent view. For example, if clear_button is missing, the error reports
            // clear_button's resource name.
            missingId = R.id.category_list;
            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.category_list);
            if (resultsList != null) {
                missingId = R.id.clear_button;
                ImageView clearButton = (ImageView) ViewBindings.findChildViewById(root, R.id.clear_button);
                if (clearButton != null) {
                    missingId = R.id.divider;
                    View emptyState = ViewBindings.findChildViewById(root, R.id.divider);
                    if (emptyState != null) {
                        missingId = R.id.edit_search;
                        EditText searchField = (EditText) ViewBindings.findChildViewById(root, R.id.edit_search);
                        if (searchField != null) {
                            missingId = R.id.search_container;
                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.search_container);
                            if (container != null) {
                                // The root is cast to FrameLayout, so the layout's top element
                                // must be a FrameLayout.
                                return new FragmentSearchBinding((FrameLayout) root, menuButton, resultsList, clearButton, emptyState, searchField, container);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
