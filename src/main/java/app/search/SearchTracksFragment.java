/*
 * Browse screen listing the tracks that match a search query for one player and one search type.
 * The arguments bundle must carry a "playerId" parcelable, a "query" string and a serializable
 * "type". Each accessor reads these afresh and throws NullPointerException when one is missing.
 * The title is a single library-search string built from the query, and fetchPage passes the
 * player, query, type and paging parameters to the repository's track search.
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
import app.types.SearchType;
import androidx.core.os.BundleCompat;
import de.cydator.squeezeclient.R;

import java.util.Objects;

public final class SearchTracksFragment extends BaseBrowseFragment {
    public final boolean queueSupported;
    public final boolean playbackSupported;

    public SearchTracksFragment() {
        queueSupported = true;
        playbackSupported = true;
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
        // Uses the library search title string, whereas the album search fragment uses the radio
        // search title.
        String title = getResources().getString(R.string.results_library_search, query);
        return FlowKt.flowOf(CollectionsKt.listOf(title));
    }

    public final boolean supportsQueue() { return queueSupported; }

    public final boolean supportsPlayback() { return playbackSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final Flow getIcon() {
        // Same mode as getTitles but with a null list, used when nothing is shown.
        return FlowKt.flowOf((Object) null);
    }

    @Override // app.browse.BaseBrowseFragment
    public final Object fetchPage(PagingParams pagingParams, Continuation continuation) {
        SlimRepository repository = FragmentUtils.serviceClient(this);
        PlayerId playerId = getPlayerId();
        String query = requireArguments().getString("query");
        Objects.requireNonNull(query);
        // The type is read only here, so a missing type fails only when a page is fetched, not
        // when the title is built.
        SearchType type = BundleCompat.getSerializable(requireArguments(), "type", SearchType.class);
        Objects.requireNonNull(type);
        return repository.searchTracks(playerId, query, type, pagingParams, continuation);
    }
}
