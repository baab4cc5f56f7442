/*
 * Enabled from construction, so while registered it takes every back press and asks the host from
 * requireSearchHost to close the search.
 */
package app.search;

import androidx.activity.OnBackPressedCallback;

/** Back on the search screen closes it. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final SearchFragment fragment;

    public BackPressCallback(SearchFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.requireSearchHost().closeSearch();
    }
}
