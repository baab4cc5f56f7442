/*
 * Shows the keyboard when the search field gains focus. It posts a ShowKeyboard task to the field
 * so the task runs on a later pass of the UI thread rather than inside the focus callback; losing
 * focus does nothing.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final EditText focusField;
    public final SearchFragment focusHandler;

    public SearchFocusListener(EditText focusField, SearchFragment focusHandler) {
        this.focusField = focusField;
        this.focusHandler = focusHandler;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.focusField.post(new ShowKeyboard(this.focusHandler, this.focusField));
        }
    }
}
