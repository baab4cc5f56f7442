/*
 * Shows the choice list from the arguments as a single-choice dialog with the current index
 * checked. A click at position 2 passes options[2].action on, because the labels come from that
 * same options list.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.discovery.ChoiceHandler
import model.ChoiceList

/**
 * The options of an item's choice list (arguments "parentTitle", "choices" and "extra"), the
 * current one checked; a pick goes to the parent's [ChoiceHandler].
 */
class ChoiceDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // A missing "choices" argument throws here.
        val choices = BundleCompat.getParcelable(args, "choices", ChoiceList::class.java)!!
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("parentTitle"))
            .setSingleChoiceItems(choices.options.map { it.label }.toTypedArray(), choices.selectedIndex) { _, which ->
                (parentFragment as ChoiceHandler).onChoice(choices.options[which].action, args.getBundle("extra"))
                // Runs after the handler returns; a parent that is not a ChoiceHandler throws at
                // the cast before this line.
                dismiss()
            }
            .create()
    }
}
