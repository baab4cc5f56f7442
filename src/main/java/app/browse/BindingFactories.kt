/*
 * @JvmField turns BROWSE into a static field Java can read, holding MenuBinding's inflate as a
 * function.
 */
package app.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.MenuBinding

/** The binding inflaters of the browse pages. */
object BindingFactories {
    @JvmField
    val BROWSE: (LayoutInflater, ViewGroup?, Boolean) -> MenuBinding = MenuBinding::inflate
}
