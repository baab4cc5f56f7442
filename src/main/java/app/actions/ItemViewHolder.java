/*
 * Holds a RowBinding and uses its root as the item view, so adapters reach the row's views through
 * binding.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public ItemViewHolder(RowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
