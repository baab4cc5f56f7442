package app.helpers

import androidx.fragment.app.Fragment
import app.slim.SlimRepository
import util.connectionHelper

object FragmentUtils {
    /** The app-wide service client. */
    @JvmStatic
    fun getRepository(fragment: Fragment): SlimRepository = fragment.requireContext().connectionHelper
}
