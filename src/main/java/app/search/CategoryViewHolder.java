/*
 * RecyclerView row holder that keeps a category row's view binding and uses the binding's root as
 * its item view.
 */
package app.search;

import databinding.CategoryRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryRowBinding binding;

    public CategoryViewHolder(CategoryRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
