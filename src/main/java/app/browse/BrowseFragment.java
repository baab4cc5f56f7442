/*
 * Shows one node of a player's home menu as a list and turns taps on its items into dialogs,
 * background requests or navigation. All known items live in itemsById; updateItems keeps those
 * whose nodeId matches the "nodeId" argument, sorts them and pushes them into the ItemAdapter that
 * bindContent creates. Item taps arrive in onItemSelected, while onChoice and onInput take a
 * chosen action and either run it in place or open it as a new page. Opening pages is delegated to
 * the parent NavigationFragment, so this fragment must be hosted inside one. Long-running work
 * runs as coroutines in the fragment's lifecycle scope.
 */
package app.browse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MenuBinding;
import app.discovery.ChoiceHandler;
import app.discovery.NavigationFragment;
import app.discovery.NodeProvider;
import app.dialog.ChoiceDialogFragment;
import app.dialog.DialogResultListener;
import app.dialog.InputDialogFragment;
import app.menu.BaseBindingFragment;
import app.menu.MenuListener;
import app.sort.SortComparator;
import androidx.core.os.BundleKt;
import util.FragmentUtils;

import model.ActionType;
import model.ChoiceList;
import model.FetchAction;
import model.InputAction;
import model.MenuItem;
import model.PlayerId;
import model.SlimBrowseItem;

import kotlin.Pair;

import androidx.viewbinding.ViewBinding;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleCompat;

import kotlin.jvm.internal.Intrinsics;


import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import de.cydator.squeezeclient.ui.common.MainContentContainerView;

public final class BrowseFragment extends BaseBindingFragment implements ChoiceHandler, MenuListener, DialogResultListener, NodeProvider {
    /**
     * Null until bindContent runs; while it is null, updateItems computes the list but shows
     * nothing.
     */
    public ItemAdapter adapter;
    /**
     * A single-value flow that emits null, shared by every getIcon call, so this page has no
     * breadcrumb icon.
     */
    public final Flow noIcon;
    /**
     * Only the values are used, in updateItems; the keys play no part in filtering or ordering.
     */
    public Map<String, MenuItem> itemsById;

    public BrowseFragment() {
        super(BindingFactories.BROWSE);
        noIcon = FlowKt.flowOf((Object) null);
        itemsById = Collections.emptyMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher runs in the lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleWatchCoroutine(this, null));
    }

    @Override
    public final Job onChoice(FetchAction choice, Bundle extra) {
        Intrinsics.checkNotNullParameter(choice, "choice");
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServiceRequestCoroutine(this, choice, null));
    }

    @Override
    public final Job onItemSelected(Object item) {
        MenuItem menuItem = (MenuItem) item;
        FetchAction fetchAction = menuItem.action;
        String parentTitle = menuItem.text;
        InputAction inputAction = menuItem.input;
        // The first branch that applies wins, in this order: input, choices, config, fetch action,
        // and otherwise the item's id opens a home node. For example, an item with both an input
        // and an action only shows the input dialog. Only the config and fetch-action branches
        // return a Job; the others return null.
        if (inputAction != null) {
            if (inputAction.type == ActionType.Time) {
                // Time inputs go through the shared time-input helper, and every other input type
                // gets an InputDialogFragment tagged "input".
                FragmentUtils.showTimeInput(this, parentTitle, inputAction, new TimeInputHandler(this, menuItem, inputAction, 1));
            } else {
                Intrinsics.checkNotNullParameter(parentTitle, "parentTitle");
                InputDialogFragment dlg = new InputDialogFragment();
                dlg.setArguments(BundleKt.bundleOf(new Pair("parentTitle", parentTitle),
                    new Pair("input", inputAction)));
                dlg.show(getChildFragmentManager(), "input");
            }
            return null;
        }
        ChoiceList choices = menuItem.choices;
        if (choices != null) {
            Intrinsics.checkNotNullParameter(parentTitle, "parentTitle");
            ChoiceDialogFragment dlg = new ChoiceDialogFragment();
            dlg.setArguments(BundleKt.bundleOf(new Pair("parentTitle", parentTitle),
                new Pair("choices", choices),
                new Pair("extra", null)));
            dlg.show(getChildFragmentManager(), "choices");
            return null;
        } else if (menuItem.config != null) {
            // Config items are requested in the background, and the returned Job lets the caller
            // follow or cancel that request.
            return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigRequestCoroutine(this, menuItem, null));
        } else if (fetchAction != null) {
            NavigationFragment navigation = requireNavigationHost();
            Intrinsics.checkNotNullParameter(parentTitle, "title");
            return navigation.launchNavigation(parentTitle, null, null, fetchAction);
        } else {
            // An item with no input, choices, config or action is treated as a home-node link and
            // opened by its id.
            requireNavigationHost().openHomeNode(menuItem.id);
            return null;
        }
    }

    @Override
    public final void bindContent(ViewBinding b) {
        MenuBinding binding = (MenuBinding) b;
        MainContentContainerView mainContentContainerView = binding.root;
        mainContentContainerView.setBackground(mainContentContainerView.background);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts empty; the updateItems call below fills it, so items gathered before
        // the view existed appear as soon as it is bound.
        List emptyList = Collections.emptyList();
        ItemAdapter itemAdapter = new ItemAdapter(emptyList);
        itemAdapter.listener = this;
        recyclerView.setAdapter(itemAdapter);
        this.adapter = itemAdapter;
        updateItems();
    }

    public final NavigationFragment requireNavigationHost() {
        Fragment parentFragment = getParentFragment();
        // Any parent that is not a NavigationFragment, including no parent at all, counts as
        // missing and ends in an IllegalStateException.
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

    public final PlayerId getPlayerId() {
        // The "playerId" argument is required, and the checkNotNull below fails if it is absent.
        Object parcelable = BundleCompat.getParcelable(requireArguments(), "playerId", PlayerId.class);
        Intrinsics.checkNotNull(parcelable);
        return (PlayerId) parcelable;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        // This only works while the view binding exists, between bindContent and the destruction
        // of the view.
        return ((MenuBinding) getBinding()).recyclerView;
    }

    /**
     * With opensPage false the action is run in place by InputRequestCoroutine instead of
     * pushing a new navigation level.
     */
    public final Job onInput(String parentTitle, FetchAction fetchAction, boolean opensPage) {
        Intrinsics.checkNotNullParameter(parentTitle, "title");
        if (!opensPage) {
            return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InputRequestCoroutine(this, fetchAction, null));
        }
        // When opensPage is true, the action becomes a new navigation level and the parent's Job
        // is returned.
        return requireNavigationHost().launchNavigation(parentTitle, null, null, fetchAction);
    }

    public final void updateItems() {
        Iterable<MenuItem> iterable = itemsById.values();
        ArrayList nodeItems = new ArrayList<>();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            MenuItem menuItem = (MenuItem) next;
            String nodeId = menuItem.nodeId;
            // The argument is read again for each item, so a missing "nodeId" only fails once at
            // least one item exists.
            String pageNodeId = requireArguments().getString("nodeId");
            Intrinsics.checkNotNull(pageNodeId);
            if (Intrinsics.areEqual(nodeId, pageNodeId)) {
                nodeItems.add(next);
            }
        }
        // Sorting produces a new list, so the adapter never shares it with the filter step.
        List sortedItems = CollectionsKt.sortedWith(nodeItems, new SortComparator(4));
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            // When the count changes, the whole list is replaced and refreshed. For example, 3
            // rows shown and 4 matching items means all 4 are copied in.
            if (sortedItems.size() != itemAdapter.items.size()) {
                itemAdapter.items.clear();
                itemAdapter.items.addAll(sortedItems);
                itemAdapter.notifyDataSetChanged();
                return;
            }
            // When the count is the same, items are compared position by position and only changed
            // rows are refreshed. For example, if only index 2 differs, only notifyItemChanged(2)
            // fires.
            int i = 0;
            for (Object item : sortedItems) {
                int nextIndex = i + 1;
                // The index can only go negative after an int overflow, and this guard throws in
                // that case.
                if (i >= 0) {
                    if (!Intrinsics.areEqual(item, itemAdapter.items.get(i))) {
                        itemAdapter.items.set(i, item);
                        itemAdapter.notifyItemChanged(i);
                    }
                    i = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    @Override
    public final Flow getIcon() {
        return noIcon;
    }

    @Override
    public final Flow getTitles() {
        var service = FragmentUtils.serviceClient(this);
        final var homeMenu = service.homeMenuFlow(getPlayerId());
        // The titles are derived from the player's home-menu flow, so they update whenever that
        // menu emits.
        return new NodeTitlesFlow(homeMenu, this, 0);
    }

    /**
     * The paged page that opens [action]: its title follows the title of [actionItem] when there
     * is one, and its breadcrumb icon is [item]'s.
     */
    public static BaseBindingFragment create(PlayerId playerId, String title, FetchAction action, SlimBrowseItem item, SlimBrowseItem actionItem) {
        // This builds a GridBrowseFragment, not a BrowseFragment. "parentTitle" is null when there
        // is no actionItem, and "showIcons" is always true.
        GridBrowseFragment fragment = new GridBrowseFragment();
        fragment.setArguments(BundleKt.bundleOf(new Pair("playerId", playerId), new Pair("title", title),
            new Pair("parentTitle", actionItem != null ? actionItem.title : null), new Pair("fetchAction", action),
            new Pair("icon", item), new Pair("showIcons", true)));
        return fragment;
    }
}
