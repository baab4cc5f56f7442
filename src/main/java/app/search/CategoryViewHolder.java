package app.search;

import app.adapter.ViewHolderBase;
import databinding.CategoryRowBinding;

import android.widget.LinearLayout;

public final class CategoryViewHolder extends ViewHolderBase {
    public final CategoryRowBinding binding;

    public CategoryViewHolder(CategoryRowBinding binding) {
        // The binding's root must be a LinearLayout or this cast fails.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
