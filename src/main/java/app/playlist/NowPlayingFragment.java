/*
 * Drives the now-playing screen. It binds the transport, repeat and shuffle buttons, the seek
 * slider and the toolbar, adds a child PlaylistFragment inside a bottom sheet, and handles toolbar
 * menu items, context-menu picks and the save-playlist dialog result. bindContent assigns
 * playlistBehavior, and onViewStateRestored, the menu callbacks and isPlaylistExpanded read it, so
 * those calls need bindContent to have run first. The sheet and motion-layout listeners registered
 * in bindContent keep backPressCallback enabled and the toolbar menu refreshed. currentItem,
 * repeatMode and shuffleMode are fields that the menu code and updateModeButtons read.
 */
package app.playlist;

import model.FetchAction;
import model.InputAction;
import model.ActionType;
import model.ItemActions;
import model.PlayerId;
import model.PlaylistItem;
import model.RepeatMode;
import model.ShuffleMode;
import model.SlimBrowseItem;

import app.actions.SheetToggleClick;
import app.dialog.DialogResultListener;
import contextmenu.ContextMenuListener;
import app.commands.PlayerCommand;
import app.databinding.NowPlayingBinding;
import app.discovery.NowPlayingClickListener;
import app.discovery.NavigationFragment;
import app.handlers.CompletionHandler;
import app.dialog.InputDialogFragment;
import app.insets.InsetsListener;
import app.menu.BaseBindingFragment;
import app.player.PlayerController;

import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;

import androidx.core.view.MenuProvider;
import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.MainActivity;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Acts as the toolbar's menu provider, the receiver of context-menu picks and the receiver of the
 * input dialog's result.
 */
public final class NowPlayingFragment extends BaseBindingFragment implements MenuProvider, ContextMenuListener, DialogResultListener {

    /** The labels of the modes, by their order in RepeatMode and ShuffleMode. */
    private static final int[] REPEAT_LABELS = {R.string.repeat_off, R.string.repeat_title, R.string.repeat_all};
    /**
     * updateModeButtons indexes both arrays by enum ordinal, so each array needs one entry per
     * constant, in the same order. A fourth mode would index past the end.
     */
    private static final int[] SHUFFLE_LABELS = {R.string.shuffle_off, R.string.shuffle_song, R.string.shuffle_album};

    /**
     * Created once per fragment instance, then added to the activity's dispatcher on each
     * bindContent with the current view lifecycle owner.
     */
    public final PlaylistBackPressedCallback backPressCallback;
    /**
     * Null until bindContent runs.
     */
    public BottomSheetBehavior playlistBehavior;
    public Job loadJob;
    public Job actionJob;
    /**
     * Null means no current item, which hides the info menu entry and makes its click do nothing.
     */
    public PlaylistItem currentItem;
    /**
     * Both modes must be non-null before updateModeButtons runs, since it calls ordinal on them.
     */
    public ShuffleMode shuffleMode;
    public RepeatMode repeatMode;

    public NowPlayingFragment() {
        super(Layouts.NOW_PLAYING);
        this.backPressCallback = new PlaylistBackPressedCallback(this);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Layouts flagged by this boolean resource keep the playlist sheet permanently expanded.
        if (getResources().getBoolean(R.bool.playlist_always_expanded)) {
            this.playlistBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With dragging off, isPlaylistExpanded returns false even while the sheet is
            // expanded. In this layout the back callback therefore depends only on the motion
            // layout's state.
            this.playlistBehavior.setDraggable(false);
            NowPlayingBinding nowPlayingBinding = (NowPlayingBinding) getBinding();
            // INVISIBLE keeps the header's space in the layout.
            nowPlayingBinding.playlistHeader.setVisibility(View.INVISIBLE);
            // Full opacity is what PlaylistBottomSheetCallback.onSlide sets at the fully expanded
            // offset of 1, because no slide happens here.
            nowPlayingBinding.fragmentContainer.setAlpha(1.0f);
            return;
        }
        // Runs after super, so in other layouts the sheet starts collapsed on every restore and
        // does not keep an earlier open state.
        this.playlistBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /** The save-playlist dialog's result: its action carries the entered name. */
    @Override
    public final Job onInput(String parentTitle, FetchAction fetchAction, boolean opensPage) {
        // Only fetchAction is used; parentTitle and opensPage are ignored.
        return SavePlaylistKt.savePlaylist(this, fetchAction);
    }

    @Override
    public final Job onContextMenuItemSelected(SlimBrowseItem parent, SlimBrowseItem item) {
        Job result;
        Job job;
        ItemActions itemActions = item.actions;
        if (itemActions == null) {
            // A null result tells the caller that nothing was started.
            return null;
        }
        FetchAction fetchAction = itemActions.fetchAction;
        // runAction takes precedence: when an item has both runAction and fetchAction, only
        // RunFetchAction runs.
        if (itemActions.runAction != null) {
            result = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunFetchAction(this, itemActions));
        } else if (fetchAction == null) {
            result = null;
        } else {
            // The cast throws ClassCastException when the host is a NowPlayingHost other than
            // MainActivity.
            NavigationFragment navigationFragment = ((MainActivity) getNowPlayingHost()).getNavigationFragment();
            if (navigationFragment == null) {
                job = null;
            } else {
                // The back stack is cleared before the new page is launched, so that page is not
                // pushed on top of older entries.
                navigationFragment.clearBackStack();
                job = navigationFragment.launchNavigation(item.title, item, parent, fetchAction);
            }
            result = job;
        }
        if (result != null) {
            // The handler is attached only to a started job. invokeOnCompletion calls it on normal
            // completion, failure or cancellation.
            result.invokeOnCompletion(new CompletionHandler(5, this));
        }
        return result;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        PlaylistItem playlistItem;
        int itemId = menuItem.getItemId();
        // Each of the four known ids returns true, even when its action does nothing, such as info
        // with no current item. Unknown ids return false so other providers can handle them.
        boolean handled = false;
        if (itemId == R.id.save_playlist) {
            handled = true;
            Pair[] titleArgs = {new Pair("parentTitle", getString(R.string.save_playlist_title))};
            Map params = MapsKt.mapOf(new Pair("", "__INPUT__"));
            List cmd = CollectionsKt.emptyList();
            // An action with an empty command list and one parameter. The dialog hands it back
            // through onInput, which passes it to savePlaylist.
            FetchAction fetchAction = new FetchAction(cmd, params, null, null);
            ActionType inputType = ActionType.Text;
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            Pair[] args = new Pair[2];
            args[0] = titleArgs[0];
            args[1] = new Pair("input", new InputAction(1, null, null, inputType, fetchAction, false));
            inputDialogFragment.setArguments(BundleKt.bundleOf(args));
            // The dialog is shown with the child fragment manager, which makes it a child of this
            // fragment.
            inputDialogFragment.show(getChildFragmentManager(), "playlist_name");
        } else if (itemId == R.id.clear_playlist) {
            handled = true;
            // The click returns before ClearPlaylist finishes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearPlaylist(this));
        } else if (itemId == R.id.info) {
            handled = true;
            playlistItem = this.currentItem;
            // The same loadAction check as onPrepareMenu, which hides this item when the action is
            // missing.
            if (playlistItem != null) {
                ItemActions itemActions = playlistItem.actions;
                if (itemActions != null) {
                    FetchAction fetchAction2 = itemActions.loadAction;
                    if (fetchAction2 != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenSongInfo(this, fetchAction2, playlistItem));
                    }
                }
            }
        } else if (itemId == R.id.wind_forward) {
            handled = true;
            PlayerController playerController = ((MainActivity) getNowPlayingHost()).getPlayerController();
            if (playerController != null) {
                // Seeks forward by a fixed five seconds; with no controller available, the click
                // does nothing.
                playerController.seekBy(DurationKt.toDuration(5, DurationUnit.SECONDS));
            }
        }
        return handled;
    }

    @Override
    public final void bindContent(ViewBinding fragmentBinding) {
        NowPlayingBinding nowPlayingBinding = (NowPlayingBinding) fragmentBinding;
        // Registering with the view lifecycle owner ties the callback's lifetime to that owner.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressCallback);
        Fragment existingPlaylist = getChildFragmentManager().findFragmentById(((NowPlayingBinding) getBinding()).fragmentContainer.getId());
        // Add the playlist fragment only once; it survives configuration changes.
        if ((existingPlaylist instanceof PlaylistFragment ? (PlaylistFragment) existingPlaylist : null) == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            int id = nowPlayingBinding.fragmentContainer.getId();
            Pair[] args = new Pair[1];
            PlayerId playerId = getPlayerId();
            Fragment playlistFragment = new PlaylistFragment();
            args[0] = new Pair("playerId", playerId);
            // The child receives the same playerId this fragment was given, so both work with the
            // same player.
            playlistFragment.setArguments(BundleKt.bundleOf(args));
            fragmentTransaction.add(id, playlistFragment);
            // commit is asynchronous, so the child may not be attached yet when sheet callbacks
            // first run. PlaylistBottomSheetCallback checks for that case.
            fragmentTransaction.commit();
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(nowPlayingBinding.bottomSheet);
        behavior.addBottomSheetCallback(new PlaylistBottomSheetCallback(this, nowPlayingBinding));
        // The header toggles the sheet only when it is draggable at bind time.
        if (behavior.isDraggable()) {
            nowPlayingBinding.playlistHeader.setOnClickListener(new SheetToggleClick(behavior));
        }
        // From this point isPlaylistExpanded, the menu callbacks and onViewStateRestored can use
        // the behavior.
        this.playlistBehavior = behavior;
        Space spaceTop = nowPlayingBinding.spaceTop;
        InsetsFunction topInset = new InsetsFunction(0);
        ViewCompat.setOnApplyWindowInsetsListener(spaceTop, new InsetsListener(topInset, spaceTop, this, 3));
        Space spaceBottom = nowPlayingBinding.spaceBottom;
        InsetsFunction bottomInset = new InsetsFunction(1);
        ViewCompat.setOnApplyWindowInsetsListener(spaceBottom, new InsetsListener(bottomInset, spaceBottom, this, 4));
        Space spaceStart = nowPlayingBinding.spaceStart;
        InsetsFunction startInset = new InsetsFunction(2);
        ViewCompat.setOnApplyWindowInsetsListener(spaceStart, new InsetsListener(startInset, spaceStart, this, 6));
        Space spaceEnd = nowPlayingBinding.spaceEnd;
        InsetsFunction endInset = new InsetsFunction(3);
        ViewCompat.setOnApplyWindowInsetsListener(spaceEnd, new InsetsListener(endInset, spaceEnd, this, 7));
        Toolbar toolbar = nowPlayingBinding.toolbar;
        toolbar.setNavigationOnClickListener(new NowPlayingClickListener(3, this, nowPlayingBinding));
        // As a menu provider, this fragment gets onCreateMenu, onPrepareMenu and
        // onMenuItemSelected from the toolbar. The sheet listeners call invalidateMenu to rebuild
        // the menu when the state changes.
        toolbar.addMenuProvider(this);
        // Added to the layout's own list, not set on MotionLayout directly; a ListenerDispatcher
        // of kind 0 relays transition events to this list.
        nowPlayingBinding.container.transitionListeners.add(new BottomSheetStateListener(this, nowPlayingBinding));
        Slider slider = nowPlayingBinding.seekSlider;
        slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
        // Only the lower bound is fixed here; the upper bound is not set in this method.
        slider.setValueFrom(0.0f);
        slider.addOnSliderTouchListener(new SliderChangeListener(this, nowPlayingBinding));
        nowPlayingBinding.progressIndicator.setMin(0);
        View repeatButton = nowPlayingBinding.repeatButton;
        // Repeat and shuffle send button commands for this player, and the next and previous
        // buttons use command kinds 1 and 0. All four clicks go through the same listener kind.
        PlayerCommand repeatCommand = new PlayerCommand(getPlayerId(), new String[]{"button", "repeat"});
        repeatButton.setOnClickListener(new NowPlayingClickListener(4, this, repeatCommand));
        View shuffleButton = nowPlayingBinding.shuffleButton;
        PlayerCommand shuffleCommand = new PlayerCommand(getPlayerId(), new String[]{"button", "shuffle"});
        shuffleButton.setOnClickListener(new NowPlayingClickListener(4, this, shuffleCommand));
        View skipNextButton = nowPlayingBinding.skipNextButton;
        PlayerCommand nextCommand = new PlayerCommand(getPlayerId(), 1);
        skipNextButton.setOnClickListener(new NowPlayingClickListener(4, this, nextCommand));
        View skipPreviousButton = nowPlayingBinding.skipPreviousButton;
        PlayerCommand previousCommand = new PlayerCommand(getPlayerId(), 0);
        skipPreviousButton.setOnClickListener(new NowPlayingClickListener(4, this, previousCommand));
        // Loading starts last, after every listener and view setting is in place.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPlaylist(this, nowPlayingBinding));
    }

    /**
     * True only when the sheet is draggable and expanded.
     */
    public final boolean isPlaylistExpanded() {
        BottomSheetBehavior bottomSheetBehavior = this.playlistBehavior;
        if (bottomSheetBehavior.isDraggable()) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                return true;
            }
        }
        return false;
    }

    public final NowPlayingHost getNowPlayingHost() {
        // The host is looked up on the parent fragment first, then on the activity; when neither
        // implements NowPlayingHost an IllegalStateException is thrown.
        Fragment parent = getParentFragment();
        NowPlayingHost nowPlayingHost = parent instanceof NowPlayingHost ? (NowPlayingHost) parent : null;
        if (nowPlayingHost == null) {
            FragmentActivity activity = getActivity();
            nowPlayingHost = activity instanceof NowPlayingHost ? (NowPlayingHost) activity : null;
        }
        if (nowPlayingHost == null) {
            throw new IllegalStateException("Parent of fragment " + this + " doesn't implement required interface " + NowPlayingHost.class.getSimpleName());
        }
        return nowPlayingHost;
    }

    public final PlayerId getPlayerId() {
        // requireArguments throws IllegalStateException when the fragment has no arguments, and
        // checkNotNull throws NullPointerException when the playerId key is missing.
        PlayerId playerId = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId.class);
        Intrinsics.checkNotNull(playerId);
        return playerId;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        boolean playlistOpen;
        // The playlist menu appears only at the motion layout's end state with the sheet expanded.
        // The now-playing menu appears in every other case, and in that case too when the sheet is
        // not draggable, as onViewStateRestored sets for the permanently expanded layout.
        if (((NowPlayingBinding) getBinding()).container.getCurrentState() == R.id.end) {
            playlistOpen = this.playlistBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
        } else {
            playlistOpen = false;
        }
        if (playlistOpen) {
            if (!this.playlistBehavior.isDraggable()) {
                menuInflater.inflate(R.menu.now_playing, menu);
            }
        } else {
            menuInflater.inflate(R.menu.now_playing, menu);
        }
        // For example, at the end state with an expanded, draggable sheet, only the playlist menu
        // is inflated; with the sheet not draggable, both menus are.
        if (playlistOpen) {
            menuInflater.inflate(R.menu.playlist, menu);
        }
    }

    /**
     * Shows the repeat and shuffle modes on their buttons.
     */
    public final void updateModeButtons() {
        NowPlayingBinding nowPlayingBinding = (NowPlayingBinding) getBinding();
        // For example, a repeat mode with ordinal 1 shows R.string.repeat_title.
        nowPlayingBinding.repeatButton.setText(REPEAT_LABELS[this.repeatMode.ordinal()]);
        nowPlayingBinding.shuffleButton.setText(SHUFFLE_LABELS[this.shuffleMode.ordinal()]);
    }

    public final boolean isMotionLayoutAtEnd() {
        // The same state id that onCreateMenu checks; keep them in step.
        return ((NowPlayingBinding) getBinding()).container.getCurrentState() == R.id.end;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        MenuItem infoItem = menu.findItem(R.id.info);
        if (infoItem == null) {
            // When the current menu has no info item, there is nothing to show or hide.
            return;
        }
        PlaylistItem playlistItem = this.currentItem;
        FetchAction fetchAction = null;
        ItemActions itemActions = playlistItem == null ? null : playlistItem.actions;
        if (itemActions != null) {
            fetchAction = itemActions.loadAction;
        }
        // The info item shows only when the current item carries a loadAction, matching the guard
        // in onMenuItemSelected.
        infoItem.setVisible(fetchAction != null);
    }
}
