package app.search;

import app.adapter.ViewHolderBase;
import app.binding.CategoryItemBinding;

import android.widget.LinearLayout;

public final class CategoryViewHolder extends ViewHolderBase {
    public final CategoryItemBinding binding;

    public CategoryViewHolder(CategoryItemBinding binding) {
        // The binding's root must be a LinearLayout or this cast fails.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
