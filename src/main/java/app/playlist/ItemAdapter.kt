/*
 * Binds PlaylistItem rows for the playlist sheet and keeps one highlighted position in bold.
 * submit replaces the list and rebinds every row; setting highlightedPosition rebinds only the old
 * and new rows and records pendingIndex; taps go to onTap with the row's holder.
 */
package app.playlist

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.cydator.squeezeclient.R
import model.PlaylistItem

/** The rows of the playlist: title, artist and album; the current track's row is in bold. */
class ItemAdapter : RecyclerView.Adapter<PlaylistViewHolder>() {
    var items: List<PlaylistItem> = emptyList()
        private set

    /** Called with the row's holder on a tap. */
    var onTap: ((PlaylistViewHolder) -> Any?)? = null

    /** The row of the current track, where the sheet scrolls when it opens ([pendingIndex]). */
    @JvmField
    var pendingIndex: Int? = null

    var highlightedPosition = RecyclerView.NO_POSITION
        set(value) {
            val old = field
            field = value
            // Negative positions such as RecyclerView.NO_POSITION clear pendingIndex; setting 4
            // sets it to 4.
            pendingIndex = value.takeIf { it >= 0 }
            notifyItemChanged(old)
            notifyItemChanged(value)
        }

    fun submit(items: List<PlaylistItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val holder = PlaylistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_playlist, parent, false))
        // onTap is read at click time, so assigning it after rows exist still takes effect.
        holder.itemView.setOnClickListener { onTap?.invoke(holder) }
        return holder
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.setTypeface(null, if (position == highlightedPosition) Typeface.BOLD else Typeface.NORMAL)
        // Empty parts are left out: artist "A" with album "B" gives "A – B", while artist "A" with
        // an empty album gives "A".
        holder.subtitle.text = listOf(item.artist, item.album).filter { it.isNotEmpty() }.joinToString(" – ")
    }
}

/** One row of the playlist. */
class PlaylistViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
}
