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
import app.util.Utils;

import java.util.Objects;

/**
 * Unlike track search, this needs only "playerId" and "query" in its arguments; "type" is never
 * read.
 */
public final class SearchAlbumsFragment extends BaseBrowseFragment {
    public final boolean playbackSupported;
    public final boolean queueSupported;

    public SearchAlbumsFragment() {
        playbackSupported = true;
        queueSupported = true;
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
        // The query goes into this fragment's format string resource as the title.
        String string = getResources().getString(2131820787, query);
        return new SwitchingFlow(2, Lists.of(string));
    }

    @Override // app.browse.BaseBrowseFragment
    public final boolean supportsQueue() { return queueSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final boolean supportsPlayback() { return playbackSupported; }

    @Override // app.browse.BaseBrowseFragment
    public final ValueStream emptyFlow() {
        // Null list for the empty state, matching queryFlow's mode.
        return new SwitchingFlow(2, null);
    }

    @Override // app.browse.BaseBrowseFragment
    public final Object loadPage(PagingParams pagingParams, SuspendCallback continuation) {
        SlimRepository repository = BundleUtils.getRepository(this);
        PlayerId playerId = getPlayerId();
        String string = requireArguments().getString("query");
        Objects.requireNonNull(string);
        return repository.searchAlbums(playerId, string, pagingParams, (SlimContinuation) continuation);
    }
}
