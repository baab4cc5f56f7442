/*
 * Copies the given list at construction, so later changes to the caller's list do not reach the
 * rows.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.menu.MenuListener
import databinding.ItemLayoutBinding
import model.MenuItem

/** The rows of a home menu page: each item's text; a tap goes to [listener]. */
class ItemAdapter(items: List<*>) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    @JvmField
    val items: MutableList<Any?> = items.toMutableList()

    @JvmField
    var listener: MenuListener? = null

    class Holder(val binding: ItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(ItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.binding.icon.isVisible = false
        // Icon and sub text are hidden once per holder, since binding only ever sets the title.
        holder.binding.subText.isVisible = false
        holder.itemView.setOnClickListener {
            // The position is read at tap time. A holder no longer bound gives -1, getOrNull
            // returns null and the tap is dropped; the tap is also dropped when there is no
            // listener.
            items.getOrNull(holder.bindingAdapterPosition)?.let { listener?.onItemSelected(it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.title.text = (items[position] as MenuItem).text
    }
}
