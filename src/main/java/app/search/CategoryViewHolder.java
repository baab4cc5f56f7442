package app.search;

import databinding.CategoryRowBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryRowBinding binding;

    public CategoryViewHolder(CategoryRowBinding binding) {
        // The binding's root must be a LinearLayout or this cast fails.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
