/*
 * Adapts Category items into rows of the search screen. onCreateViewHolder inflates the category
 * row layout, finds its progress, count and title views, and wraps them in a CategoryRowBinding
 * held by a CategoryViewHolder. bindViewHolder then fills that binding from one Category.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BaseListAdapter;

import app.search.Category;
import app.search.CategoryViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import databinding.CategoryRowBinding;

import de.cydator.squeezeclient.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter of the search screen's Category rows: each row shows the category's label, and its count
 * or a progress while it is counted. These are RowAdapter's type 2.
 */
public final class CategoryRowAdapter extends BaseListAdapter {

    public CategoryRowAdapter(List list) {
        super(list);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The holder must be one this adapter created and the item a Category, or the casts throw;
        // a null item throws from checkNotNullParameter.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;
        Category category = (Category)item;
        Intrinsics.checkNotNullParameter(category, "item");
        CategoryRowBinding categoryRowBinding = categoryViewHolder.binding;
        // The title comes from the category's string resource id, resolved through the row's own
        // context.
        categoryRowBinding.title.setText(categoryRowBinding.root.getContext().getString(category.titleResId));
        TextView countView = categoryRowBinding.count;
        // The count shows only when it is non-null. A null count still sets the text "null", but the
        // view is hidden then.
        countView.setVisibility(category.count != null ? View.VISIBLE : View.GONE);
        countView.setText(String.valueOf(category.count));
        // Progress and count are shown independently, so a row that is loading and already has a
        // count shows both.
        categoryRowBinding.progress.setVisibility(category.loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        View categoryView = layoutInflater.inflate(R.layout.list_item_search_category, viewGroup, false);
        // Holds the id being looked up, so the exception names the first required view
        // that is absent. The checks run in the binding constructor's argument order.
        int missingCategoryId = R.id.progress;
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(categoryView, R.id.progress);
        if(circularProgressIndicator != null) {
            missingCategoryId = R.id.result_count;
            TextView countView = (TextView)ViewBindings.findChildViewById(categoryView, R.id.result_count);
            if(countView != null) {
                missingCategoryId = R.id.title;
                TextView titleView = (TextView)ViewBindings.findChildViewById(categoryView, R.id.title);
                if(titleView != null) {
                    // The layout's root must be a LinearLayout, or this cast throws.
                    CategoryRowBinding categoryRowBinding = new CategoryRowBinding((LinearLayout)categoryView, circularProgressIndicator, countView, titleView);
                    return new CategoryViewHolder(categoryRowBinding);
                }
            }
        }
        // The message names the missing view by its full resource name, taken from the last id
        // assigned before the failed lookup.
        String categoryResourceName = categoryView.getResources().getResourceName(missingCategoryId);
        throw new NullPointerException("Missing required view with ID: ".concat(categoryResourceName));
    }
}
