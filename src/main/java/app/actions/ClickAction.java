/*
 * One click listener shared by several widgets. It dispatches on an integer kind to act on its
 * target: clearing a text field, toggling a dropdown, or switching a password field between hidden
 * and visible text. The target's runtime type must match the kind, because each branch casts it.
 */
package app.actions;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import endicon.ClearTextDelegate;
import endicon.DropdownDelegate;
import endicon.PasswordToggleDelegate;


public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 6, 7 or 8 falls to the password toggle.
     */
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 6:
                ((com.google.android.material.datepicker.l_2) obj).j0();
                throw null;
            case 7:
                // With no attached field nothing happens; otherwise the text is emptied and the
                // delegate refreshes its state.
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshState();
                    return;
                }
                return;
            case 8:
                ((DropdownDelegate) obj).toggle();
                return;
            default:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = toggleDelegate.editText;
                if (textView != null) {
                    // The caret position is taken before the transformation method is swapped and
                    // restored afterwards, so the cursor stays where it was; a negative value (no
                    // selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.editText;
                    // Hidden text becomes plain, and anything else, including a null method,
                    // becomes hidden.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshState();
                    return;
                }
                return;
        }
    }
}
