package app.actions;

import C1.F0_2;

import databinding.RowBinding;

/**
 * Holder for plain text rows. The binding's root becomes the base holder's view.
 */
public final class TextRowViewHolder extends F0_2 {
    public final RowBinding binding;

    public TextRowViewHolder(RowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
