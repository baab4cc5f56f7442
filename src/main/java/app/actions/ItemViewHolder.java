package app.actions;

import C1.F0_2;

import databinding.RowBinding;

/**
 * Holder for action rows. It reuses the plain text row binding.
 */
public final class ItemViewHolder extends F0_2 {
    public final RowBinding binding;

    public ItemViewHolder(RowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
