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

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Binding factory for the search layout; the shared INSTANCE is what SearchFragment passes to its
 * base class.
 */
public final class SearchBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SearchBindingInflater INSTANCE = new SearchBindingInflater(3, FragmentSearchBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/example/squeezeclient/databinding/FragmentSearchBinding;",
            0);

    public SearchBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater inflater = (LayoutInflater) obj;
        ViewGroup parent = (ViewGroup) obj2;
        boolean attachToParent = (Boolean) obj3;
        // Inflated without attaching, then added by hand, so the inflated root is returned either
        // way. Attaching needs a non-null parent.
        View root = inflater.inflate(2131492930, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131296354;
        // Views are checked in a fixed order; missingId is set before each lookup, so the
        // exception names the first missing view.
        ImageView menuButton = (ImageView) ViewBindings.findChildViewById(root, 2131296354);
        if (menuButton != null) {
            missingId = 2131296391;
            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(root, 2131296391);
            if (resultsList != null) {
                missingId = 2131296407;
                ImageView clearButton = (ImageView) ViewBindings.findChildViewById(root, 2131296407);
                if (clearButton != null) {
                    missingId = 2131296461;
                    View emptyState = ViewBindings.findChildViewById(root, 2131296461);
                    if (emptyState != null) {
                        missingId = 2131296480;
                        EditText searchField = (EditText) ViewBindings.findChildViewById(root, 2131296480);
                        if (searchField != null) {
                            missingId = 2131296765;
                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131296765);
                            if (container != null) {
                                // The layout root must be a FrameLayout for this cast.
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
