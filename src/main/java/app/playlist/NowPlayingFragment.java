package app.playlist;

import model.FetchAction;
import model.InputAction;
import model.ActionType;
import model.ItemActions;
import model.PlayerId;
import model.PlaylistItem;
import model.SlimBrowseItem;

import app.actions.ClickAction;
import app.actions.PairTransformer;
import app.commands.PlayerCommand;
import app.databinding.NowPlayingBinding;
import app.discovery.DiscoveryClickListener;
import app.discovery.NavigationFragment;
import app.handlers.CompletionHandler;
import app.input.InputDialogFragment;
import app.insets.InsetsListener;
import app.menu.BaseBindingFragment;
import app.player.PlayerController;

import a.a_2;

import U.F_2;
import U.N_2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.W_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;

import de.cydator.squeezeclient.ui.MainActivity;
import de.cydator.squeezeclient.ui.nowplaying.NowPlayingScreenMotionLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Now-playing screen hosting the playlist bottom sheet, its toolbar menu and the transport
 * controls.
 */
public final class NowPlayingFragment extends BaseBindingFragment implements U.k, PairTransformer {

    public final PlaylistBackPressedCallback backPressCallback;
    public BottomSheetBehavior playlistBehavior;
    public p4.B_2 loadJob;
    public p4.B_2 actionJob;
    public PlaylistItem currentQueue;

    public NowPlayingFragment() {
        super(Layouts.NOW_PLAYING);
        // One callback for the whole fragment life; bindContent registers it and both sheet
        // listeners update it.
        this.backPressCallback = new PlaylistBackPressedCallback(this);
    }

    @Override
    public final void V(Bundle bundle) {
        this.R = true;
        // Layouts flagged by this boolean resource keep the playlist sheet permanently expanded.
        if (z().getBoolean(2131034119)) {
            BottomSheetBehavior bottomSheetBehavior = this.playlistBehavior;
            bottomSheetBehavior.K(3);
            BottomSheetBehavior bottomSheetBehavior2 = this.playlistBehavior;
            bottomSheetBehavior2.X = false;
            NowPlayingBinding nowPlayingBinding = (NowPlayingBinding) getBinding();
            // INVISIBLE (4) keeps the header's space in the layout.
            nowPlayingBinding.playlistHeader.setVisibility(4);
            NowPlayingBinding nowPlayingBinding2 = (NowPlayingBinding) getBinding();
            // Set by hand so the container is fully opaque in this layout.
            nowPlayingBinding2.fragmentContainer.setAlpha(1.0f);
            return;
        }
        BottomSheetBehavior bottomSheetBehavior3 = this.playlistBehavior;
        bottomSheetBehavior3.K(4);
    }

    @Override
    public final p4.B_2 transform(SlimBrowseItem slimBrowseItem, SlimBrowseItem slimBrowseItem2) {
        p4.B_2 result;
        p4.B_2 job;
        ItemActions itemActions = slimBrowseItem2.actions;
        if (itemActions == null) {
            return null;
        }
        FetchAction fetchAction = itemActions.fetchAction;
        // A run action takes precedence over a fetch action.
        if (itemActions.runAction != null) {
            result = p4.y_2.u(W_2.f(this), null, null, new RunFetchAction(this, itemActions, null), 3);
        } else if (fetchAction == null) {
            result = null;
        } else {
            NavigationFragment navigationFragment = ((MainActivity) getNowPlayingHost()).getNavigationFragment();
            if (navigationFragment == null) {
                job = null;
            } else {
                // The back stack is cleared before the fetch is launched, so the new navigation
                // starts from an empty stack.
                navigationFragment.clearBackStack();
                job = navigationFragment.launchNavigation(slimBrowseItem2.title, slimBrowseItem2, slimBrowseItem, fetchAction);
            }
            result = job;
        }
        if (result != null) {
            // The completion handler is attached to every job this method returns.
            result.r(new CompletionHandler(5, this));
        }
        return result;
    }

    @Override
    public final boolean f(MenuItem menuItem) {
        PlaylistItem playlistItem;
        int itemId = menuItem.getItemId();
        boolean z = false;
        if (itemId == 2131296746) {
            z = true;
            P3.g_2[] pairArr = {new P3.g_2("parentTitle", A(2131820798))};
            Map mapOf = Q3.v_2.P(new P3.g_2("", "__INPUT__"));
            Q3.q_2 emptyList = Q3.q_2.n;
            FetchAction fetchAction = new FetchAction(emptyList, mapOf, null, null);
            ActionType inputType = ActionType.Text;
            InputDialogFragment inputDialogFragment = new InputDialogFragment();
            P3.g_2[] pairArr3 = new P3.g_2[2];
            pairArr3[0] = pairArr[0];
            pairArr3[1] = new P3.g_2("input", new InputAction(1, null, null, inputType, fetchAction, false));
            inputDialogFragment.d0(a_2.j(pairArr3));
            // The tag "playlist_name" identifies the dialog in the child fragment manager.
            inputDialogFragment.i0(v(), "playlist_name");
        } else if (itemId == 2131296408) {
            z = true;
            p4.y_2.u(W_2.f(this), null, null, new ClearPlaylist(this, null), 3);
        } else if (itemId == 2131296546) {
            z = true;
            playlistItem = this.currentQueue;
            // The same openInfo check as m, which hides this item when the action is missing.
            if (playlistItem != null) {
                ItemActions itemActions = playlistItem.actions;
                if (itemActions != null) {
                    FetchAction fetchAction2 = itemActions.loadAction;
                    if (fetchAction2 != null) {
                        p4.y_2.u(W_2.f(this), null, null, new OpenSongInfo(this, fetchAction2, playlistItem, null), 3);
                    }
                }
            }
        } else if (itemId == 2131296903) {
            z = true;
            PlayerController playerController = ((MainActivity) getNowPlayingHost()).getPlayerController();
            if (playerController != null) {
                int defaultDuration = n4.b_2.q;
                // Seeks 5 seconds forward from the current position.
                playerController.seekBy(n4.g_2.n(5, n4.d_2.SECONDS));
            }
        }
        return z;
    }

    @Override
    public final void bindContent(Q1.a_2 fragmentBinding) {
        NowPlayingBinding nowPlayingBinding = (NowPlayingBinding) fragmentBinding;
        // Registering with C() as owner ties the callback's lifetime to that owner.
        X().f().a(C(), this.backPressCallback);
        j0.v_2 findFragmentById = v().C(((NowPlayingBinding) getBinding()).fragmentContainer.getId());
        // Add the playlist fragment only once; it survives configuration changes.
        if ((findFragmentById instanceof PlayerViewModel ? (PlayerViewModel) findFragmentById : null) == null) {
            j0.O_2 childFragmentManager = v();
            j0.a_2 fragmentTransaction = new j0.a_2(childFragmentManager);
            int id = nowPlayingBinding.fragmentContainer.getId();
            P3.g_2[] pairArr = new P3.g_2[1];
            PlayerId playerId = getPlayerId();
            j0.v_2 playerViewModel = new PlayerViewModel();
            pairArr[0] = new P3.g_2("playerId", playerId);
            playerViewModel.d0(a_2.j(pairArr));
            fragmentTransaction.h(id, playerViewModel, null, 1);
            fragmentTransaction.f();
        }
        // The bottom-sheet callback is attached before the behavior is stored, so sheet events
        // reach the playlist container from here on.
        BottomSheetBehavior from = BottomSheetBehavior.from(nowPlayingBinding.bottomSheet);
        PlaylistBottomSheetCallback playlistBottomSheetCallback = new PlaylistBottomSheetCallback(this, nowPlayingBinding);
        ArrayList arrayList = from.k0;
        if (!arrayList.contains(playlistBottomSheetCallback)) {
            arrayList.add(playlistBottomSheetCallback);
        }
        // The header toggles the sheet only when X is true at bind time.
        if (from.X) {
            nowPlayingBinding.playlistHeader.setOnClickListener(new ClickAction(1, from));
        }
        this.playlistBehavior = from;
        Space space = nowPlayingBinding.spaceTop;
        InsetsFunction insetsFunction = new InsetsFunction(0);
        InsetsListener insetsListener = new InsetsListener(insetsFunction, space, this, 3);
        WeakHashMap weakHashMap = N_2.a;
        F_2.l(space, insetsListener);
        Space space2 = nowPlayingBinding.spaceBottom;
        InsetsFunction insetsFunction2 = new InsetsFunction(1);
        F_2.l(space2, new InsetsListener(insetsFunction2, space2, this, 4));
        Space space3 = nowPlayingBinding.spaceStart;
        InsetsFunction insetsFunction3 = new InsetsFunction(2);
        F_2.l(space3, new InsetsListener(insetsFunction3, space3, this, 6));
        Space space4 = nowPlayingBinding.spaceEnd;
        InsetsFunction insetsFunction4 = new InsetsFunction(3);
        F_2.l(space4, new InsetsListener(insetsFunction4, space4, this, 7));
        Toolbar toolbar = nowPlayingBinding.toolbar;
        toolbar.setNavigationOnClickListener(new DiscoveryClickListener(3, this, nowPlayingBinding));
        A0.F_2 menuHostHelper = toolbar.T;
        ((CopyOnWriteArrayList) menuHostHelper.p_3).add(this);
        ((Runnable) menuHostHelper.o).run();
        NowPlayingScreenMotionLayout nowPlayingScreenMotionLayout = nowPlayingBinding.container;
        BottomSheetStateListener bottomSheetStateListener = new BottomSheetStateListener(this, nowPlayingBinding);
        nowPlayingScreenMotionLayout.transitionListeners.add(bottomSheetStateListener);
        Slider slider = nowPlayingBinding.seekSlider;
        slider.setLabelBehavior(2);
        slider.setValueFrom(0.0f);
        SliderChangeListener sliderChangeListener = new SliderChangeListener(this, nowPlayingBinding);
        slider.z_3.add(sliderChangeListener);
        nowPlayingBinding.progressIndicator.setMin(0);
        View view = nowPlayingBinding.repeatButton;
        PlayerCommand playerCommand = new PlayerCommand(getPlayerId(), new String[]{"button", "repeat"});
        view.setOnClickListener(new DiscoveryClickListener(4, this, playerCommand));
        View view2 = nowPlayingBinding.shuffleButton;
        PlayerCommand playerCommand2 = new PlayerCommand(getPlayerId(), new String[]{"button", "shuffle"});
        view2.setOnClickListener(new DiscoveryClickListener(4, this, playerCommand2));
        View view3 = nowPlayingBinding.skipNextButton;
        PlayerCommand playerCommand3 = new PlayerCommand(getPlayerId(), 1);
        view3.setOnClickListener(new DiscoveryClickListener(4, this, playerCommand3));
        View view4 = nowPlayingBinding.skipPreviousButton;
        PlayerCommand playerCommand4 = new PlayerCommand(getPlayerId(), 0);
        view4.setOnClickListener(new DiscoveryClickListener(4, this, playerCommand4));
        // The playlist load is started after all views and listeners are wired.
        p4.y_2.u(W_2.f(this), null, null, new LoadPlaylist(this, nowPlayingBinding, null), 3);
    }

    /**
     * True only when X is set and the sheet reports 3.
     */
    public final boolean isPlaylistExpanded() {
        BottomSheetBehavior bottomSheetBehavior = this.playlistBehavior;
        if (bottomSheetBehavior.X) {
            if (bottomSheetBehavior.Y == 3) {
                return true;
            }
        }
        return false;
    }

    public final NowPlayingHost getNowPlayingHost() {
        // The host is looked up on J first, then on u(); when neither implements NowPlayingHost an
        // IllegalStateException is thrown.
        j0.v_2 parent = this.J;
        NowPlayingHost nowPlayingHost = parent instanceof NowPlayingHost ? (NowPlayingHost) parent : null;
        if (nowPlayingHost == null) {
            j0.y_2 parentFragment = u();
            nowPlayingHost = parentFragment instanceof NowPlayingHost ? (NowPlayingHost) parentFragment : null;
        }
        if (nowPlayingHost == null) {
            throw new IllegalStateException("Parent of fragment " + this + " doesn't implement required interface " + NowPlayingHost.class.getSimpleName());
        }
        return nowPlayingHost;
    }

    /**
     * The fragment must be created with a "playerId" argument of type PlayerId.
     */
    public final PlayerId getPlayerId() {
        Bundle requireArguments = Y();
        Object parcelable = R1.D_2.y(requireArguments, "playerId", PlayerId.class);
        e4.h_2.b(parcelable);
        return (PlayerId) parcelable;
    }

    @Override
    public final void k(Menu menu, MenuInflater menuInflater) {
        boolean z;
        // Menu 2131623940 appears only at the motion layout's end state with the sheet at 3. Menu
        // 2131623939 appears in every other case, and in that case too when X is false, as V sets
        // for the permanently expanded layout.
        if (((NowPlayingBinding) getBinding()).container.getCurrentState() == 2131296493) {
            BottomSheetBehavior bottomSheetBehavior = this.playlistBehavior;
            z = bottomSheetBehavior.Y == 3;
        } else {
            z = false;
        }
        if (z) {
            BottomSheetBehavior bottomSheetBehavior2 = this.playlistBehavior;
            if (!bottomSheetBehavior2.X) {
                menuInflater.inflate(2131623939, menu);
            }
        } else {
            menuInflater.inflate(2131623939, menu);
        }
        if (z) {
            menuInflater.inflate(2131623940, menu);
        }
    }

    public final boolean isMotionLayoutAtEnd() {
        // The same state id that k checks; keep them in step.
        return ((NowPlayingBinding) getBinding()).container.getCurrentState() == 2131296493;
    }

    @Override
    public final void m(Menu menu) {
        MenuItem findItem = menu.findItem(2131296546);
        if (findItem == null) {
            return;
        }
        PlaylistItem playlistItem = this.currentQueue;
        FetchAction fetchAction = null;
        ItemActions itemActions = playlistItem == null ? null : playlistItem.actions;
        if (itemActions != null) {
            fetchAction = itemActions.loadAction;
        }
        // The info item shows only when the current queue item carries an openInfo action,
        // matching the guard in f.
        findItem.setVisible(fetchAction != null);
    }
}
