/*
 * Click handler shared by two search-screen buttons that are told apart by kind. For every kind,
 * it asks the fragment's search host to close the search.
 */
package app.search;

import android.view.View;

import de.cydator.squeezeclient.ui.MainActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchFragment clickHost;

    public SearchClickListener(SearchFragment clickHost, int kind) {
        this.kind = kind;
        this.clickHost = clickHost;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.clickHost.requireSearchHost()).closeSearch();
                return;
            default:
                ((MainActivity) this.clickHost.requireSearchHost()).closeSearch();
                return;
        }
    }
}
