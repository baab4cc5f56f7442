/*
 * Runs a text input dialog for a browse item. It reads the parcelled input action, prefills its
 * text, and on confirm puts the typed text in place of every "__INPUT__" marker in the action's
 * command parts and parameter values; parameter keys stay untouched. For example, cmd ["search",
 * "term:__INPUT__"] with "abba" becomes ["search", "term:abba"].
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.discovery.ServerFieldWatcher
import databinding.InputDialogBinding
import model.FetchAction
import model.InputAction
import model.SlimBrowseItem

/**
 * The text input dialog of an item's input action (arguments "parentTitle", "item" and "input"):
 * prefilled with the action's initial text, checked by [ServerFieldWatcher] as the text changes.
 * Confirming hands the action, with the text in it, to the parent's [DialogResultListener].
 */
class InputDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val input = BundleCompat.getParcelable(args, "input", InputAction::class.java)!!
        val binding = InputDialogBinding.inflate(layoutInflater)
        // The watcher is attached before setText, so it also sees the prefilled text.
        binding.input.addTextChangedListener(ServerFieldWatcher(binding, this, input, 1))
        binding.input.setText(input.initialText ?: "")
        // The title falls back to the "item" argument's title, then to an empty string.
        val title = args.getString("parentTitle")
            ?: BundleCompat.getParcelable(args, "item", SlimBrowseItem::class.java)?.title.orEmpty()
        // The text is read at click time, and the dialog closes after the listener returns.
        binding.confirmButton.setOnClickListener {
            (parentFragment as DialogResultListener).onInput(title, input.action.withInput(binding.input.text.toString()), input.opensPage)
            dismiss()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(binding.root)
            .create()
    }
}

/** The action with [value] in place of "__INPUT__" in its command and params. */
fun FetchAction.withInput(value: String) =
    copy(cmd = cmd.map { it.replace("__INPUT__", value) }, params = params.mapValues { it.value.replace("__INPUT__", value) })
