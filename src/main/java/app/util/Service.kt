package app.util

import androidx.fragment.app.Fragment
import util.connectionHelper

/** The service client of the app. */
fun Fragment.service() = requireContext().connectionHelper
