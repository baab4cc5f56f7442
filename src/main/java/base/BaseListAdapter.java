/*
 * A RecyclerView adapter base that owns the list and the click wiring. It leaves row creation and
 * binding to subclasses through two abstract overloads, which the final framework methods call.
 */
package base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuListener;

import java.util.List;

/**
 * Adapter over a fixed list. Subclasses create and bind the rows; a click on a row hands its item
 * to onItemClick, when one is set.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    /**
     * Read when a row is clicked, not when it is bound, so setting it later still reaches rows
     * already shown.
     */
    public MenuListener onItemClick;

    public BaseListAdapter(List items) {
        this.items = items;
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(int viewType, LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(viewType, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        bindViewHolder(holder, item);
        // Set again on each bind and replaces a recycled view's listener, so a click hands over
        // the item bound last.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.onItemSelected(item);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
