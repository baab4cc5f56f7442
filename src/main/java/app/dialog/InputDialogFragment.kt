package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.discovery.ServerFieldWatcher
import databinding.InputDialogBinding
import model.InputAction

/**
 * The text input dialog of an item's input action (arguments "parentTitle", "item" and "input"):
 * prefilled with the action's initial text, checked by [ServerFieldWatcher] as the text changes.
 */
class InputDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = BundleCompat.getParcelable(args, "input", InputAction::class.java)!!
        val binding = InputDialogBinding.inflate(layoutInflater)
        binding.input.addTextChangedListener(ServerFieldWatcher(binding, this, input, 1))
        binding.input.setText(input.initialText ?: "")
        binding.confirmButton.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("parentTitle"))
            .setView(binding.root)
            .create()
    }
}
