/*
 * Creates and binds MediaItem rows for a list. onCreateViewHolder inflates the row layout, checks
 * its two child views and wraps them in an ItemRowViewHolder. bindViewHolder casts that holder and
 * the item back and fills the row. Both methods switch on type, but each switch has only a default
 * branch, so the shown code builds the same row for every type value.
 */
package app.actions;

import C1.F0_2;

import base.BaseListAdapter;

import callbacks.ImageCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.ItemRowBinding;

import images.ImageUtils;

import itemlist.ItemClickListener;
import itemlist.ItemRowViewHolder;

import java.util.List;

import model.MediaItem;

/**
 * Adapter whose rows are all of one kind, chosen by type: MediaItem rows (types 0 and 1, the text
 * rows, are TextRowAdapter's, type 2, the Category rows, CategoryRowAdapter's). The list must
 * hold the matching item class, or binding fails with a ClassCastException.
 */
public final class RowAdapter extends BaseListAdapter {
    // Selects which kind of row this adapter creates and binds
    public final int type;

    public RowAdapter(int type, List list) {
        super(list);
        this.type = type;
    }

    @Override
    public final void bindViewHolder(F0_2 holder, Object item) {
        switch(this.type) {
            default:
                // This cast holds because onCreateViewHolder of this adapter only returns
                // ItemRowViewHolder.
                ItemRowViewHolder itemRowViewHolder = (ItemRowViewHolder)holder;
                MediaItem mediaItem = (MediaItem)item;
                e4.h_2.e(mediaItem, "item");
                ItemRowBinding itemRowBinding = itemRowViewHolder.binding;
                Context context = itemRowBinding.root.getContext();
                // Each bind sets a new ItemClickListener, replacing the one a recycled row had for
                // its previous item.
                itemRowBinding.root.setOnClickListener(new ItemClickListener(context, mediaItem, itemRowViewHolder));
                ImageUtils.loadItemImage(itemRowBinding.image, mediaItem, true, new ImageCallback(0));
                // The image and the title both come from the MediaItem being bound.
                itemRowBinding.text.setText(mediaItem.title);
                return;
        }
    }

    @Override
    public final F0_2 onCreateViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        switch(this.type) {
            default:
                View itemView = layoutInflater.inflate(2131492932, viewGroup, false);
                // missingItemId holds the id being looked up, so the thrown message names the
                // first view not found. If the first lookup fails, it names the id that was looked
                // up for imageView.
                int missingItemId = 2131296541;
                ImageView imageView = (ImageView)a2.f_2.r(itemView, 2131296541);
                if(imageView != null) {
                    missingItemId = 2131296842;
                    TextView textView = (TextView)a2.f_2.r(itemView, 2131296842);
                    if(textView != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's root view
                        // must be one.
                        ItemRowBinding itemRowBinding = new ItemRowBinding((ConstraintLayout)itemView, imageView, textView);
                        return new ItemRowViewHolder(itemRowBinding);
                    }
                }
                // Reached only when one of the two lookups returned null; that id's resource name
                // goes into the NullPointerException message.
                String itemResourceName = itemView.getResources().getResourceName(missingItemId);
                throw new NullPointerException("Missing required view with ID: ".concat(itemResourceName));
        }
    }
}
