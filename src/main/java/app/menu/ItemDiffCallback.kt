/*
 * Lets DiffUtil match old and new rows by listPosition, so a changed item at an unchanged position
 * is rebound in place rather than removed and inserted.
 */
package app.menu

import androidx.recyclerview.widget.DiffUtil
import model.SlimBrowseItem

/** Items are the same when at the same position of the list, unchanged when equal. */
class ItemDiffCallback : DiffUtil.ItemCallback<SlimBrowseItem>() {
    override fun areItemsTheSame(oldItem: SlimBrowseItem, newItem: SlimBrowseItem) = oldItem.listPosition == newItem.listPosition

    override fun areContentsTheSame(oldItem: SlimBrowseItem, newItem: SlimBrowseItem) = oldItem == newItem
}
