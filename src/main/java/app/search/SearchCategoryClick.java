/*
 * Turns a click on a search category into a results page: it reads the search field, picks the
 * results fragment by the category's type, builds the argument bundle with the navigation's player
 * and pushes the page above home on the host's navigation fragment. The search host must be a
 * MainActivity and the clicked item a Category, or the casts throw. The click never starts a job.
 */
package app.search;

import android.text.Editable;

import androidx.core.os.BundleKt;

import app.binding.FragmentSearchBinding;
import app.discovery.NavigationFragment;
import app.discovery.PushMode;
import app.menu.MenuListener;
import app.types.SearchType;

import de.cydator.squeezeclient.ui.MainActivity;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import model.PlayerId;

/**
 * Click on a category of the search screen: opens the results of the field's query in that
 * category as a page of the host's navigation.
 */
public final class SearchCategoryClick implements MenuListener {
    public final FragmentSearchBinding binding;
    public final SearchFragment fragment;

    public SearchCategoryClick(FragmentSearchBinding binding, SearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Job onItemSelected(Object input) {
        Category category = (Category) input;
        SearchType type = category.type;
        // The field is read at click time, so the query is whatever is typed at that moment.
        Editable text = this.binding.searchField.getText();
        String query;
        if (text != null) {
          query = text.toString();
        } else {
          query = null;
        }
        // Nothing is pushed when the field text is null. This branch always returns null.
        if (query != null) {
          // Both kinds of results are pushed on top of home.
          PushMode mode = PushMode.OnTopOfHome;
          // A non-null type opens track results with three arguments. A null type opens album
          // results without a type. For the query "abc" the tags are "localsearch-abc" and
          // "radiosearch-abc".
          if (type != null) {
            MainActivity activity = (MainActivity) this.fragment.requireSearchHost();
            // Navigation is prepared before the navigation fragment is fetched. If the fragment is
            // still null, the search silently does nothing.
            activity.prepareNavigation();
            NavigationFragment navigationFragment = activity.getNavigationFragment();
            if (navigationFragment != null) {
              Pair[] args = new Pair[3];
              // Results use the player the navigation fragment currently shows.
              PlayerId playerId = navigationFragment.getPlayerId();
              SearchTracksFragment resultsFragment = new SearchTracksFragment();
              args[0] = new Pair("playerId", playerId);
              args[1] = new Pair("type", type);
              args[2] = new Pair("query", query);
              resultsFragment.setArguments(BundleKt.bundleOf(args));
              // The tag carries the query, so each distinct query gets its own tag.
              navigationFragment.pushFragment(resultsFragment, "localsearch-".concat(query), mode);
            }
          } else {
            MainActivity activity = (MainActivity) this.fragment.requireSearchHost();
            activity.prepareNavigation();
            NavigationFragment navigationFragment = activity.getNavigationFragment();
            if (navigationFragment != null) {
              Pair[] args = new Pair[2];
              PlayerId playerId = navigationFragment.getPlayerId();
              // This matches AlbumsSearchCoroutine, which counts the radio category with
              // searchAlbums.
              SearchAlbumsFragment resultsFragment = new SearchAlbumsFragment();
              args[0] = new Pair("playerId", playerId);
              args[1] = new Pair("query", query);
              resultsFragment.setArguments(BundleKt.bundleOf(args));
              navigationFragment.pushFragment(resultsFragment, "radiosearch-".concat(query), mode);
            }
          }
        }
        return null;
    }
}
