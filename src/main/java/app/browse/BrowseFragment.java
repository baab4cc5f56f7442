package app.browse;

import android.os.Bundle;

import androidx.lifecycle.W_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MenuBinding;
import app.discovery.ChoiceHandler;
import app.discovery.NavigationFragment;
import app.dialog.ChoiceDialogFragment;
import app.dialog.DialogResultListener;
import app.dialog.InputDialogFragment;
import app.menu.BaseBindingFragment;
import app.menu.MenuListener;
import app.playback.ServiceResultForwarder;
import app.sort.SortComparator;
import app.util.BundleUtils;

import model.ActionType;
import model.ChoiceList;
import model.FetchAction;
import model.InputAction;
import model.MenuItem;
import model.PlayerId;

import P3.g_2;

import Q1.a_2;

import Q3.j_2;
import Q3.k;

import R1.D_2;

import e4.h_2;

import j0.v_2;

import p4.B_2;
import p4.c0_2;
import p4.y_2;

import s4.i_2;
import s4.n0_2;

import t4.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import de.cydator.squeezeclient.ui.common.MainContentContainerView;

/**
 * Shows the menu items whose nodeId equals this fragment's "nodeId" argument, and routes a tapped
 * item by its kind.
 */
public final class BrowseFragment extends BaseBindingFragment implements ChoiceHandler, MenuListener, DialogResultListener {
    public ItemAdapter adapter;
    public final SwitchingFlow placeholderState;
    public Map<String, MenuItem> itemsById;

    public BrowseFragment() {
        super(BindingFactories.BROWSE);
        // The icon flow is fixed for this fragment and never changes with the shown items.
        placeholderState = new SwitchingFlow(2, null);
        // Starts empty, so an updateItems call before any data arrives clears the list instead of
        // failing.
        itemsById = Collections.emptyMap();
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        y_2.u(W_2.f(this), 
            null, null, new StateCoroutine(this, null), 3);
    }

    @Override
    public final B_2 onChoice(FetchAction choice, Bundle extra) {
        h_2.e(choice, "choice");
        return y_2.u(W_2.f(this), 
            null, null, new ServiceRequestCoroutine(this, choice, null), 3);
    }

    /**
     * Precedence is input, then choices, then config, then fetch action, then home node. Branches
     * that only open a dialog or the home node return null rather than a job.
     */
    @Override
    public final c0_2 onItemSelected(Object item) {
        MenuItem menuItem = (MenuItem) item;
        FetchAction fetchAction = menuItem.action;
        String parentTitle = menuItem.text;
        InputAction inputAction = menuItem.input;
        if (inputAction != null) {
            // Time inputs get their own dialog; every other input type shares the generic text
            // input dialog.
            if (inputAction.type == ActionType.Time) {
                BundleUtils.showTimeInputDialog(this, parentTitle, inputAction, new TimeInputHandler(this, menuItem, inputAction, 1));
            } else {
                h_2.e(parentTitle, "parentTitle");
                InputDialogFragment dlg = new InputDialogFragment();
                dlg.d0(BundleUtils.bundleOf(new g_2("parentTitle", parentTitle),
                    new g_2("input", inputAction)));
                dlg.i0(v(), "input");
            }
            return null;
        }
        ChoiceList choices = menuItem.choices;
        if (choices != null) {
            h_2.e(parentTitle, "parentTitle");
            ChoiceDialogFragment dlg = new ChoiceDialogFragment();
            dlg.d0(BundleUtils.bundleOf(new g_2("parentTitle", parentTitle),
                new g_2("choices", choices),
                new g_2("extra", null)));
            dlg.i0(v(), "choices");
            return null;
        } else if (menuItem.config != null) {
            return y_2.u(W_2.f(this), 
                null, null, new ConfigRequestCoroutine(this, menuItem, null), 3);
        } else if (fetchAction != null) {
            NavigationFragment navigation = requireNavigationHost();
            h_2.e(parentTitle, "title");
            return navigation.launchNavigation(parentTitle, null, null, fetchAction);
        } else {
            requireNavigationHost().openHomeNode(menuItem.id);
            return null;
        }
    }

    /**
     * The adapter starts empty and updateItems fills it at once, so items collected before the
     * view existed still appear.
     */
    @Override
    public final void bindContent(a_2 b) {
        MenuBinding binding = (MenuBinding) b;
        MainContentContainerView mainContentContainerView = binding.root;
        mainContentContainerView.setBackground(mainContentContainerView.background);
        RecyclerView recyclerView = binding.recyclerView;
        Z();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        Object placeholder = ItemAdapter.placeholder;
        List emptyList = Collections.emptyList();
        ItemAdapter itemAdapter = new ItemAdapter(emptyList);
        itemAdapter.listener = this;
        recyclerView.setAdapter(itemAdapter);
        this.adapter = itemAdapter;
        updateItems();
    }

    /**
     * The parent fragment must be a NavigationFragment. Otherwise this throws
     * IllegalStateException naming this fragment, rather than returning null.
     */
    public final NavigationFragment requireNavigationHost() {
        v_2 parentFragment = J;
        if (!(parentFragment instanceof NavigationFragment)) {
            parentFragment = null;
        }
        NavigationFragment navigationFragment = (NavigationFragment) parentFragment;
        if (navigationFragment == null) {
            String simpleName = NavigationFragment.class.getSimpleName();
            StringBuilder sb = new StringBuilder("Parent of fragment ");
            sb.append(this);
            sb.append(" doesn't implement required interface ");
            sb.append(simpleName);
            throw new IllegalStateException(sb.toString());
        }
        return navigationFragment;
    }

    /**
     * The "playerId" argument is required for this fragment.
     */
    public final PlayerId getPlayerId() {
        Object parcelable = D_2.y(Y(), "playerId", PlayerId.class);
        h_2.b(parcelable);
        return (PlayerId) parcelable;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return ((MenuBinding) getBinding()).recyclerView;
    }

    /**
     * With allowPrompt false the action is rerun in place by RetryRequestCoroutine instead of
     * pushing a new navigation level.
     */
    public final B_2 openChoices(String parentTitle, FetchAction fetchAction, boolean allowPrompt) {
        h_2.e(parentTitle, "title");
        if (!allowPrompt) {
            return y_2.u(W_2.f(this), 
                null, null, new RetryRequestCoroutine(this, fetchAction, null), 3);
        }
        return requireNavigationHost().launchNavigation(parentTitle, null, null, fetchAction);
    }

    /**
     * Nothing is applied while the adapter is null, before bindContent. The "nodeId" argument is
     * read once per item and must be present.
     */
    public final void updateItems() {
        Iterable<MenuItem> iterable = itemsById.values();
        ArrayList arrayList = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            MenuItem menuItem = (MenuItem) next;
            String nodeId = menuItem.nodeId;
            String string = Y().getString("nodeId");
            h_2.b(string);
            if (h_2.a(nodeId, string)) {
                arrayList.add(next);
            }
        }
        List sortedWith = j_2.v0(arrayList, new SortComparator(4));
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            // A size change swaps the whole list and refreshes everything. For equal sizes only
            // differing positions are notified: with 5 items where only the third differs, a
            // single change at index 2 is sent.
            if (sortedWith.size() != itemAdapter.items.size()) {
                itemAdapter.items.clear();
                itemAdapter.items.addAll(sortedWith);
                itemAdapter.f();
                return;
            }
            int i = 0;
            for (Object e : sortedWith) {
                int i2 = i + 1;
                if (i >= 0) {
                    if (!h_2.a(e, itemAdapter.items.get(i))) {
                        itemAdapter.items.set(i, e);
                        itemAdapter.a_3.d(i, 1, null);
                    }
                    i = i2;
                } else {
                    k.Y();
                    throw null;
                }
            }
        }
    }

    @Override
    public final i_2 getIcon() {
        return placeholderState;
    }

    /**
     * Titles come from this player's state, so they follow whatever that state emits.
     */
    @Override
    public final i_2 getTitles() {
        var stateSource = BundleUtils.getServiceSource(this);
        final var browseState = stateSource.getPlayerState(getPlayerId());
        r_2 infoFlow =
            n0_2.u(browseState, new ServiceResultForwarder(3, null, 5));
        ItemsCollector activityFlow = new ItemsCollector(infoFlow, this, 0);
        return new SwitchingFlow(0, activityFlow);
    }
}
