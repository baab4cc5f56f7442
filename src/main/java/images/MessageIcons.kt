/*
 * Shows a pop-up message's icon; clearing on null keeps an earlier message's icon from staying in
 * the view.
 */
package images

import android.widget.ImageView
import coil.load
import model.DisplayMessage

/** Loads the icon of a pop-up message from the server, or clears the view when it has none. */
fun ImageView.loadMessageIcon(message: DisplayMessage) {
    val url = message.getIconUrl(context)
    if (url == null) setImageDrawable(null) else load(url)
}
