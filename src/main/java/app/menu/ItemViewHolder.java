/*
 * Row holder that keeps the ItemBinding and the icon flag, and looks up the optional context
 * controls once, inside the context container, at creation. Each lookup yields null when the
 * inflated context layout lacks that view, and the adapter checks for this before use.
 */
package app.menu;

import androidx.recyclerview.widget.RecyclerView;

import de.cydator.squeezeclient.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final CheckBox checkBox;
    public final View contextCustom;
    public final RadioButton radioButton;
    public final boolean showIcon;
    public final TextView summary;

    public ItemViewHolder(ItemBinding itemBinding, boolean showIcon) {
        // The binding's root becomes itemView, which receives the row click listener.
        super(itemBinding.root);
        this.binding = itemBinding;
        this.showIcon = showIcon;
        View view = itemBinding.contextContainer;
        this.contextCustom = view.findViewById(R.id.context_custom);
        this.radioButton = (RadioButton) view.findViewById(R.id.context_radio_button);
        this.checkBox = (CheckBox) view.findViewById(R.id.context_checkbox);
        this.summary = (TextView) view.findViewById(R.id.context_summary);
    }
}
