/*
 * Shows the soft keyboard for the search field when run, by asking the input method service for
 * it, so it can be posted to run later; the fragment is kept, but running uses only the field.
 */
package app.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows the keyboard for the search field (posted when the field gains focus). */
public final class ShowKeyboard implements Runnable {
    public final SearchFragment fragment;
    public final EditText field;

    public ShowKeyboard(SearchFragment fragment, EditText field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(field, 0);
    }
}
