/*
 * Search screen with a query field and a list of result categories with their counts. bindContent
 * wires up the view binding: a back-press callback tied to the view lifecycle, a category adapter
 * whose clicks go to SearchCategoryClick, and listeners on the field and buttons. Typing is
 * handled by SearchTextWatcher, which keeps one cancellable job in searchJob. Pressing Enter calls
 * performSearch, which marks the categories as loading, shows the list and starts the count and
 * album searches. requireSearchHost finds the parent fragment or activity that implements
 * SearchHost, which the close buttons use.
 */
package app.search;

import app.actions.ClearSearchClick;
import app.actions.CategoryRowAdapter;
import app.binding.FragmentSearchBinding;
import app.menu.BaseBindingFragment;
import base.BaseListAdapter;
import app.types.AlbumsType;
import app.types.ArtistsType;
import app.types.PlaylistsType;
import app.types.TracksType;
import de.cydator.squeezeclient.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

public final class SearchFragment extends BaseBindingFragment {
    /**
     * The latest job started by SearchTextWatcher. Each text change cancels it before starting a
     * new one, and when the field is emptied the cancelled job stays here.
     */
    public Job searchJob;

    /**
     * These Category objects are the same ones the adapter list holds, so setting loading or count
     * on them changes what the rows show once refreshSearchResults runs.
     */
    public final Category artistsCategory = new Category(
        R.string.search_category_artists, new ArtistsType());
    public final Category albumsCategory = new Category(
        R.string.search_category_albums, new AlbumsType());
    public final Category genresCategory = new Category(
        R.string.search_category_genres, new TracksType());
    public final Category tracksCategory = new Category(
        R.string.search_category_tracks, new PlaylistsType());
    /**
     * The radio category has no search type.
     */
    public final Category radioCategory = new Category(
        R.string.search_category_other, null);

    public final BackPressCallback backPressCallback = new BackPressCallback(this);

    public SearchFragment() {
        super(SearchBindingInflater.INSTANCE);
    }

    @Override
    public final void bindContent(ViewBinding binding) {
        FragmentSearchBinding searchBinding = (FragmentSearchBinding) binding;

        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and added again on the next bindContent.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
        RecyclerView resultsList = searchBinding.resultsList;
        // Row order here differs from the field order: tracks come before genres, and radio
        // is last.
        Category[] categories = new Category[]{artistsCategory, albumsCategory, tracksCategory, genresCategory, radioCategory};
        List items = ArraysKt.asList(categories);

        resultsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        BaseListAdapter adapter = new CategoryRowAdapter(items);
        adapter.onItemClick = new SearchCategoryClick(searchBinding, this);
        resultsList.setAdapter(adapter);
        EditText searchField = searchBinding.searchField;
        searchField.addTextChangedListener(new SearchTextWatcher(this, searchBinding));
        searchField.setOnKeyListener(new SearchKeyListener(searchField, this));
        searchField.setOnFocusChangeListener(new SearchFocusListener(searchField, this));
        // Kind 0 here and kind 1 on the nav button both close the search through the host.
        searchBinding.menuButton.setOnClickListener(new SearchClickListener(this, 0));
        searchBinding.clearButton.setOnClickListener(new ClearSearchClick(searchBinding));
        searchBinding.navButton.setOnClickListener(new SearchClickListener(this, 1));
    }

    public final SearchHost requireSearchHost() {
        Fragment parentFragment = getParentFragment();
        // A SearchHost parent fragment takes precedence, and the activity is checked only when
        // there is none.
        SearchHost searchHost = (SearchHost) (parentFragment instanceof SearchHost ? parentFragment : null);
        if (searchHost == null) {
            FragmentActivity activity = this.getActivity();
            searchHost = (SearchHost) (activity instanceof SearchHost ? activity : null);
        }
        if (searchHost == null) {
            String simpleName = SearchHost.class.getSimpleName();
            throw new IllegalStateException("Parent of fragment " + this + " doesn't implement required interface " + simpleName);
        }

        return searchHost;
    }

    public final void performSearch(String query) {
        // Genres are left out, so only these four become loading, which also clears their counts.
        Category[] arrayOfCategory = new Category[]{artistsCategory, albumsCategory, tracksCategory, radioCategory};
        Iterator categoryIterator = ArraysKt.asList(arrayOfCategory).iterator();
        while (categoryIterator.hasNext()) {
            Category category = (Category) categoryIterator.next();
            category.setLoading(true);
        }

        ((FragmentSearchBinding) getBinding()).emptyState.setVisibility(View.VISIBLE);
        ((FragmentSearchBinding) getBinding()).resultsList.setVisibility(View.VISIBLE);
        // notifyDataSetChanged redraws every row with the loading state set above, before any
        // result arrives.
        refreshSearchResults();
        // The count and album searches run concurrently and either may finish first. They are not
        // stored, so typing does not cancel them.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchCountsCoroutine(this, query, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumsSearchCoroutine(this, query, null));
    }

    /**
     * Returns Unit when an adapter was notified and null when the list has no adapter yet.
     */
    public final Unit refreshSearchResults() {
        RecyclerView.Adapter adapter = ((FragmentSearchBinding) getBinding()).resultsList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }

        return null;
    }
}
