/*
 * Wraps a RowBinding, passing its root to RecyclerView.ViewHolder and keeping the binding for
 * binding rows.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBinding;

public final class TextRowViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public TextRowViewHolder(RowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
