/*
 * Handles taps on a browse row. It reads the item currently at the holder's adapter position and,
 * through the adapter's host fragment, opens dialogs, sends fetches, opens a web link or pushes a
 * sub-item page. Kind 0 handles the whole row and acts on the first matching action in a fixed
 * priority. Any other kind handles the context view and opens item actions or a detail dialog.
 * When an action returns a coroutine Job, one LoadingCallback is invoked with true, and a second
 * LoadingCallback wrapping the first is registered for the Job's completion.
 */
package app.menu;

import model.ActionType;
import model.ChoiceAction;
import model.ChoiceList;
import model.FetchAction;
import model.InputAction;
import model.ItemActions;
import model.PlayerId;
import model.SlimBrowseItem;
import model.ToggleAction;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ItemDetailFragment;
import app.browse.ActionsCoroutine;
import app.browse.BaseBrowseFragment;
import app.browse.SubItemsFragment;
import app.browse.TimeInputHandler;
import app.discovery.NavigationFragment;
import app.discovery.PushMode;

import app.dialog.ChoiceDialogFragment;
import app.dialog.InputDialogFragment;

import androidx.core.os.BundleKt;
import util.FragmentUtils;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import callbacks.LoadingCallback;


import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    // 0: the whole row was clicked, otherwise the context view was clicked
    public final int clickKind;
    /**
     * Source of both the item lookup and the host fragment at click time.
     */
    public final ItemAdapter adapter;
    /**
     * Its current adapter position, rather than the position at creation, picks the item, so
     * recycled or shifted rows act on what they now show.
     */
    public final ItemViewHolder holder;

    public ItemClickListener(ItemAdapter itemAdapter, ItemViewHolder itemViewHolder, int kind) {
        this.clickKind = kind;
        this.adapter = itemAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Job task;
        FetchAction toggleFetch;
        switch (this.clickKind) {
            case 0:
                RecyclerView.ViewHolder viewHolderBase = this.holder;
                // peek reads the item without triggering a page load, unlike getItem; a
                // placeholder yields null and the tap is ignored.
                SlimBrowseItem slimBrowseItem = (SlimBrowseItem) this.adapter.peek(viewHolderBase.getAdapterPosition());
                if (slimBrowseItem == null) {
                    return;
                }
                ItemAdapter itemAdapter = this.adapter;
                BaseBrowseFragment baseBrowseFragment = itemAdapter.host;
                if (baseBrowseFragment == null) {
                    return;
                }
                String webLink = slimBrowseItem.webLink;
                String title = slimBrowseItem.title;
                ItemActions itemActions = slimBrowseItem.actions;
                // Priority order for a row tap is inputAction, choiceList, toggleAction,
                // choiceAction, webLink, subItems and then fetchAction. For example, an item
                // carrying both a webLink and a fetchAction opens only the link.
                if (itemActions != null) {
                    if (itemActions.inputAction != null) {
                        InputAction inputAction = itemActions.inputAction;
                        // Time inputs go through the time-picker helper with a TimeInputHandler.
                        // Every other input type opens InputDialogFragment, with the item and
                        // input in its arguments, under the tag "input".
                        if (inputAction.type == ActionType.Time) {
                            FragmentUtils.showTimeInput(baseBrowseFragment, title, inputAction, new TimeInputHandler(baseBrowseFragment, slimBrowseItem, inputAction, 0));
                        } else {
                            InputDialogFragment inputDialogFragment = new InputDialogFragment();
                            inputDialogFragment.setArguments(BundleKt.bundleOf(new Pair("item", slimBrowseItem), new Pair("input", inputAction)));
                            inputDialogFragment.show(baseBrowseFragment.getChildFragmentManager(), "input");
                        }
                        task = null;
                    } else if (itemActions.choiceList != null) {
                        ChoiceList choiceList = itemActions.choiceList;
                        // The item travels in a nested extra bundle next to the title and the
                        // choices.
                        Bundle extraBundle = BundleKt.bundleOf(new Pair("item", slimBrowseItem));
                        Intrinsics.checkNotNullParameter(title, "parentTitle");
                        task = null;
                        ChoiceDialogFragment choiceDialogFragment = new ChoiceDialogFragment();
                        choiceDialogFragment.setArguments(BundleKt.bundleOf(new Pair("parentTitle", title), new Pair("choices", choiceList), new Pair("extra", extraBundle)));
                        choiceDialogFragment.show(baseBrowseFragment.getChildFragmentManager(), "choices");
                    } else {
                        task = null;
                        if (itemActions.toggleAction != null) {
                            ToggleAction toggleAction = itemActions.toggleAction;
                            // The fetch sent turns the toggle over: offFetch when on, onFetch
                            // when off.
                            if (toggleAction.on) {
                                toggleFetch = toggleAction.offFetch;
                            } else {
                                toggleFetch = toggleAction.onFetch;
                            }
                            // Unlike the plain fetchAction branch further down, toggle and choice
                            // fetches pass false as navigate's second argument.
                            task = baseBrowseFragment.getNavigationFragment().navigate(toggleFetch, false, slimBrowseItem, null);
                        } else if (itemActions.choiceAction != null) {
                            ChoiceAction choiceAction = itemActions.choiceAction;
                            task = baseBrowseFragment.getNavigationFragment().navigate(choiceAction.fetchAction, false, slimBrowseItem, null);
                        } else if (webLink != null) {
                            // Open the link in a Custom Tab
                            Fragment navigationFragment = baseBrowseFragment.getNavigationFragment();
                            Uri uri = Uri.parse(webLink);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // The Custom Tabs protocol treats an intent carrying the session extra
                            // as a Custom Tab, so a null binder is added when no session exists.
                            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                Bundle sessionBundle = new Bundle();
                                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                                intent.putExtras(sessionBundle);
                            }
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            intent.putExtras(new Bundle());
                            // Sets the share state extra to 0.
                            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                            int sdkInt = Build.VERSION.SDK_INT;
                            // The first locale of the adjusted default list is sent as an
                            // Accept-Language header, unless the headers bundle already has one.
                            // An empty locale list sends no header.
                            LocaleList localeList = LocaleList.getAdjustedDefault();
                            String languageTag;
                            if (localeList.size() > 0) {
                                languageTag = localeList.get(0).toLanguageTag();
                            } else {
                                languageTag = null;
                            }
                            if (!TextUtils.isEmpty(languageTag)) {
                                Bundle headers;
                                if (intent.hasExtra("com.android.browser.headers")) {
                                    headers = intent.getBundleExtra("com.android.browser.headers");
                                } else {
                                    headers = new Bundle();
                                }
                                if (!headers.containsKey("Accept-Language")) {
                                    headers.putString("Accept-Language", languageTag);
                                    intent.putExtra("com.android.browser.headers", headers);
                                }
                            }
                            ActivityOptions options;
                            // On API 34 and later, the launched activity is not given the caller's
                            // identity. Below 34, options stay null, so startActivity gets no
                            // options bundle.
                            if (sdkInt >= 34) {
                                options = ActivityOptions.makeBasic();
                                options.setShareIdentityEnabled(false);
                            } else {
                                options = null;
                            }
                            if (sdkInt >= 36) {
                                if (options == null) {
                                    options = ActivityOptions.makeBasic();
                                }
                                // Background interaction stays enabled (API 36, past the
                                // platform this builds against).
                            }
                            Bundle startOptions = options != null ? options.toBundle() : null;
                            // requireContext throws if the navigation fragment is not attached.
                            Context context = navigationFragment.requireContext();
                            intent.setData(uri);
                            context.startActivity(intent, startOptions);
                        } else if (slimBrowseItem.subItems != null) {
                            // A sub-item page needs the parent's fetch action; without one the tap
                            // does nothing.
                            FetchAction parentFetchAction = baseBrowseFragment.getFetchAction();
                            if (parentFetchAction != null) {
                                NavigationFragment navigationFragment = baseBrowseFragment.getNavigationFragment();
                                PlayerId playerId = navigationFragment.getPlayerId();
                                int listPosition = slimBrowseItem.listPosition;
                                Intrinsics.checkNotNullParameter(title, "title");
                                SubItemsFragment subItemsFragment = new SubItemsFragment();
                                subItemsFragment.setArguments(BundleKt.bundleOf(new Pair("playerId", playerId), new Pair("title", title), new Pair("fetchAction", parentFetchAction), new Pair("listPosition", Integer.valueOf(listPosition))));
                                // The back-stack tag is built from the list position, so position
                                // 7 gives "pos7-subitems".
                                navigationFragment.pushFragment(subItemsFragment, "pos" + listPosition + "-subitems", PushMode.OnTopOfStack);
                            }
                        } else if (itemActions.fetchAction != null) {
                            task = baseBrowseFragment.getNavigationFragment().navigate(itemActions.fetchAction, true, slimBrowseItem, null);
                        }
                    }
                    if (task != null) {
                        // Only branches that return a Job reach this; dialogs, links and sub-item
                        // pages leave task null and show no loading state.
                        LoadingCallback callback = new LoadingCallback(1, viewHolderBase);
                        callback.invoke(Boolean.TRUE);
                        task.invokeOnCompletion(new LoadingCallback(2, callback));
                        return;
                    }
                    return;
                }
                return;
            default:
                RecyclerView.ViewHolder viewHolderBase2 = this.holder;
                // Same lookup and null checks as the row branch, but acts on the context view's
                // actions.
                SlimBrowseItem slimBrowseItem2 = (SlimBrowseItem) this.adapter.peek(viewHolderBase2.getAdapterPosition());
                if (slimBrowseItem2 == null) {
                    return;
                }
                ItemAdapter itemAdapter2 = this.adapter;
                BaseBrowseFragment baseBrowseFragment2 = itemAdapter2.host;
                if (baseBrowseFragment2 == null) {
                    return;
                }
                ItemActions itemActions2 = slimBrowseItem2.actions;
                if (itemActions2 != null) {
                    FetchAction loadAction = itemActions2.loadAction;
                    if (loadAction != null) {
                        // loadAction takes precedence over the other actions and opens the item
                        // actions through a coroutine whose Job drives the loading callbacks.
                        task = ActionsCoroutine.openItemActions(baseBrowseFragment2, baseBrowseFragment2.getPlayerId(), itemActions2, slimBrowseItem2);
                    } else if (itemActions2.primaryAction == null && itemActions2.secondaryAction == null && itemActions2.tertiaryAction == null && loadAction == null && itemActions2.runAction == null) {
                        task = null;
                    } else {
                        ItemDetailFragment itemDetailFragment = new ItemDetailFragment();
                        itemDetailFragment.setArguments(BundleKt.bundleOf(new Pair("item", slimBrowseItem2)));
                        // The detail dialog receives the whole item and is shown under the tag
                        // "itemactions".
                        itemDetailFragment.show(baseBrowseFragment2.getChildFragmentManager(), "itemactions");
                        task = null;
                    }
                    if (task != null) {
                        LoadingCallback callback2 = new LoadingCallback(1, viewHolderBase2);
                        callback2.invoke(Boolean.TRUE);
                        task.invokeOnCompletion(new LoadingCallback(2, callback2));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
