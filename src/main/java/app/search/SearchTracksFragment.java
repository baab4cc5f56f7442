package app.search;

import app.async.SlimContinuation;
import app.browse.BaseBrowseFragment;
import app.browse.SwitchingFlow;
import app.collections.Lists;
import app.flow.ValueStream;
import app.helpers.BundleUtils;
import model.PagingParams;
import model.PlayerId;
import app.slim.SlimRepository;
import app.suspend.SuspendCallback;
import app.types.SearchType;
import app.util.Utils;

import java.util.Objects;

/**
 * The arguments must hold "playerId", "query" and "type"; a missing one throws
 * NullPointerException when read.
 */
public final class SearchTracksFragment extends BaseBrowseFragment {
    public final boolean queueSupported;
    public final boolean playbackSupported;

    public SearchTracksFragment() {
        queueSupported = true;
        playbackSupported = true;
    }

    @Override // app.browse.BaseBrowseFragment
    public final PlayerId getPlayerId() {
        Object argument = Utils.getArgument(requireArguments(), "playerId", PlayerId.class);
        Objects.requireNonNull(argument);
        return (PlayerId) argument;
    }

    @Override // app.browse.BaseBrowseFragment
    public final ValueStream queryFlow() {
        String query = requireArguments().getString("query");
        Objects.requireNonNull(query);
        // The query goes into a format string resource and becomes the single title entry.
        String string = getResources().getString(2131820786, query);
        return new SwitchingFlow(2, Lists.of(string));
    }

    @Override // app.browse.BaseBrowseFragment
    public final boolean supportsQueue() { return queueSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final boolean supportsPlayback() { return playbackSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final ValueStream emptyFlow() {
        // Same mode as queryFlow but with a null list, used when nothing is shown.
        return new SwitchingFlow(2, null);
    }

    @Override // app.browse.BaseBrowseFragment
    public final Object loadPage(PagingParams pagingParams, SuspendCallback continuation) {
        SlimRepository repository = BundleUtils.getRepository(this);
        PlayerId playerId = getPlayerId();
        String string = requireArguments().getString("query");
        Objects.requireNonNull(string);
        Object argument = Utils.getArgument(requireArguments(), "type", SearchType.class);
        Objects.requireNonNull(argument);
        return repository.searchTracks(playerId, string, (SearchType) argument, pagingParams, (SlimContinuation) continuation);
    }
}
