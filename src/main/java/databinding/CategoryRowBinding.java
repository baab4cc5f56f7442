/*
 * Holds the views of one search category row: a title, a count and a progress indicator. It has no
 * inflate or bind; its public constructor takes views that were already found, and getRoot returns
 * root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of layout list_item_search_category (built by app.actions.CategoryRowAdapter). */
public final class CategoryRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final CircularProgressIndicator progress;
    public final TextView count;
    public final TextView title;

    public CategoryRowBinding(LinearLayout root, CircularProgressIndicator progress, TextView count, TextView title) {
        this.root = root;
        this.progress = progress;
        this.count = count;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
