/*
 * Browse screen listing the albums that match a search query for one player. Its arguments bundle
 * must hold a "playerId" parcelable and a "query" string. getPlayerId, getTitles and fetchPage
 * each read these afresh and throw NullPointerException if one is missing. The title is a single
 * formatted string that includes the query, and fetchPage hands each paging request to the
 * repository's album search, passing the coroutine continuation through.
 */
package app.search;

import app.browse.BaseBrowseFragment;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import model.FetchAction;
import util.FragmentUtils;
import model.PagingParams;
import model.PlayerId;
import app.slim.SlimRepository;
import kotlin.coroutines.Continuation;
import androidx.core.os.BundleCompat;
import de.cydator.squeezeclient.R;

import java.util.Objects;

public final class SearchAlbumsFragment extends BaseBrowseFragment {
    public final boolean playbackSupported;
    public final boolean queueSupported;

    public SearchAlbumsFragment() {
        playbackSupported = true;
        queueSupported = true;
    }

    @Override // app.browse.BaseBrowseFragment
    public final FetchAction getFetchAction() {
        return null;
    }

    @Override // app.browse.BaseBrowseFragment
    public final PlayerId getPlayerId() {
        PlayerId argument = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId.class);
        Objects.requireNonNull(argument);
        return argument;
    }

    @Override // app.browse.BaseBrowseFragment
    public final Flow getTitles() {
        String query = requireArguments().getString("query");
        Objects.requireNonNull(query);
        String title = getResources().getString(R.string.results_radio_search, query);
        return FlowKt.flowOf(CollectionsKt.listOf(title));
    }

    public final boolean supportsQueue() { return queueSupported; }

    public final boolean supportsPlayback() { return playbackSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final Flow getIcon() {
        // Null list for the empty state, matching getTitles' mode.
        return FlowKt.flowOf((Object) null);
    }

    @Override // app.browse.BaseBrowseFragment
    public final Object fetchPage(PagingParams pagingParams, Continuation continuation) {
        // The repository is looked up again on every page request rather than kept in a field.
        SlimRepository repository = FragmentUtils.serviceClient(this);
        PlayerId playerId = getPlayerId();
        String query = requireArguments().getString("query");
        Objects.requireNonNull(query);
        // Returns whatever the suspending search returns. As with any continuation-passing call,
        // that may be a suspension marker rather than the page itself.
        return repository.searchAlbums(playerId, query, pagingParams, continuation);
    }
}
