/*
 * Builds and binds one-line text rows for a BaseListAdapter that owns the item list. The type
 * fixed at construction picks both the holder class created in onCreateViewHolder and the cast
 * made in bindViewHolder, so the two must agree. Type 0 pairs TextRowViewHolder with
 * SlimBrowseItem; every other type pairs ItemViewHolder with ActionItem.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;

import databinding.RowBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.ItemActions;
import model.SlimBrowseItem;

/**
 * Adapter of plain text rows, of one kind chosen by type: 0 for SlimBrowseItem titles, 1 for
 * ActionItem labels. The list must hold the matching item class, or binding fails with a
 * ClassCastException. These are RowAdapter's types 0 and 1.
 */
public final class TextRowAdapter extends BaseListAdapter {
    // Selects which kind of row this adapter creates and binds
    public final int type;

    /**
     * The list goes to BaseListAdapter as given; the type is kept for every later create and bind.
     */
    public TextRowAdapter(int type, List list) {
        super(list);
        this.type = type;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Switches on the adapter's type, not on a per-row view type, so every row in one adapter
        // is bound the same way.
        switch(this.type) {
            case 0:
                TextRowViewHolder textRowViewHolder = (TextRowViewHolder)holder;
                SlimBrowseItem slimBrowseItem = (SlimBrowseItem)item;
                // A null item throws NullPointerException here, before any view is touched.
                Intrinsics.checkNotNullParameter(slimBrowseItem, "item");
                RowBinding rowBinding = textRowViewHolder.binding;
                rowBinding.root.setText(slimBrowseItem.title);
                TextView textView = rowBinding.root;
                ItemActions itemActions = slimBrowseItem.actions;
                // The row is enabled only when the item has actions with a non-null target. The
                // title is shown either way.
                textView.setEnabled((itemActions != null ? itemActions.fetchAction : null) != null);
                return;
            default:
                // Any type other than 0 lands here, not only 1.
                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                ActionItem actionItem = (ActionItem)item;
                Intrinsics.checkNotNullParameter(actionItem, "item");
                // labelResId must name a string resource, or getString throws.
                itemViewHolder.binding.root.setText(itemViewHolder.itemView.getContext().getString(actionItem.labelResId));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The RecyclerView view type is ignored; both branches inflate the same row layout and
        // differ only in the holder class.
        switch(this.type) {
            case 0:
                RowBinding textRowBinding = RowBinding.inflate(layoutInflater, viewGroup);
                return new TextRowViewHolder(textRowBinding);
            default:
                // ItemViewHolder is the class the default bind branch casts to, so this must stay
                // in step with it.
                RowBinding itemRowTextBinding = RowBinding.inflate(layoutInflater, viewGroup);
                return new ItemViewHolder(itemRowTextBinding);
        }
    }
}
