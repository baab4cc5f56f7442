/*
 * Loads a list item's artwork into an ImageView from the address its getIconUrl returns.
 */
package images

import android.widget.ImageView
import coil.load
import model.SlimBrowseItem

/** Loads the artwork of list items. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, item: SlimBrowseItem) {
        view.load(item.getIconUrl(view.context))
    }
}
