package util

import androidx.fragment.app.Fragment
import app.slim.SlimRepository

object BundleUtils {
    /** The app's service client. */
    @JvmStatic
    fun serviceClient(fragment: Fragment): SlimRepository = fragment.requireContext().connectionHelper
}
