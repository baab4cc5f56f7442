/*
 * Lets rows be dragged up and down with swiping off, turning each drag into live list moves plus
 * one final move.
 */
package app.playlist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drags of playlist rows: each step moves the row in the list ([moved]), the drop sends the whole
 * move from the first to the last position ([dropped]).
 */
class PlaylistDragCallback(
    private val moved: (Int, Int) -> Any?,
    private val dropped: (Int, Int) -> Any?,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    private var from = RecyclerView.NO_POSITION
    private var to = RecyclerView.NO_POSITION

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // from is kept from a drag's first step; to follows every step.
        if (from == RecyclerView.NO_POSITION) from = viewHolder.bindingAdapterPosition
        to = target.bindingAdapterPosition
        moved(viewHolder.bindingAdapterPosition, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Dragging row 2 down past 3 and 4 to 5 calls moved three times and dropped(2, 5) once;
        // returning to 2, or a drag with no move, sends nothing. Resetting from lets the next drag
        // start fresh.
        if (from != RecyclerView.NO_POSITION && from != to) dropped(from, to)
        from = RecyclerView.NO_POSITION
    }
}
