/*
 * Binds the input dialog's views: a text field inside its input layout and a confirm button.
 * inflate inflates the layout with no parent, and bind finds the three views in order or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.cydator.squeezeclient.R;

/** View binding of layout dialog_input. */
public final class InputDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button confirmButton;
    public final EditText input;
    public final TextInputLayout inputLayout;

    private InputDialogBinding(LinearLayout rootView, Button confirmButton, EditText input, TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.input = input;
        this.inputLayout = inputLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater keeps none of the root's layout parameters from the layout
        // file.
        return bind(inflater.inflate(R.layout.dialog_input, null, false));
    }

    public static InputDialogBinding bind(View rootView) {
        // Lookups run confirm_button, input, input_layout, and id moves to each one before its
        // lookup. So if input is missing, the error names input even when input_layout is missing
        // too.
        int id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.input_layout;
                TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    // The root must be a LinearLayout, or the cast throws.
                    return new InputDialogBinding((LinearLayout) rootView, confirmButton, input, inputLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
