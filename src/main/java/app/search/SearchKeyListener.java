/*
 * Starts a search when Enter is released in the search field while the field has text and no
 * modifier key is held. Only that release event is consumed by returning true. Every other key
 * event returns false so the field handles it normally, including the Enter press itself and any
 * key while the field is empty.
 */
package app.search;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class SearchKeyListener implements View.OnKeyListener {
    public final EditText searchField;
    public final SearchFragment searchHandler;

    public SearchKeyListener(EditText searchField, SearchFragment searchHandler) {
        this.searchField = searchField;
        this.searchHandler = searchHandler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Editable text = this.searchField.getText();
        String query = text != null ? text.toString() : null;
        if (query == null || query.length() == 0) {
            return false;
        }
        if (!event.hasNoModifiers()) {
            return false;
        }
        // Search on release of the Enter key
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        this.searchHandler.performSearch(query);
        return true;
    }
}
