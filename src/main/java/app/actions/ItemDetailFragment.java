/*
 * Bottom sheet for one SlimBrowseItem taken from the "item" argument, showing its icon, title,
 * subtitle and the actions it offers. onCreateView inflates the layout and builds the binding by
 * hand, checking each required child view. onViewCreated then fills those views and builds the
 * action rows, so it depends on the binding set earlier. A row click goes to ItemActionClick,
 * which is given this fragment and the item. getParentCallback returns the parent fragment as an
 * ActionHost and fails if the parent is not one.
 */
package app.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import base.BaseListAdapter;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.ItemDetailBinding;

import de.cydator.squeezeclient.R;

import host.ActionHost;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import model.DownloadRequestData;
import model.FetchAction;
import model.ItemActions;
import model.SlimBrowseItem;

public final class ItemDetailFragment extends BottomSheetDialogFragment {
    /**
     * Holds the root, poster, action list, subtitle and title views found in onCreateView.
     */
    public ItemDetailBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflatedView = layoutInflater.inflate(R.layout.bottom_sheet_item_detail, viewGroup, false);
        // missingId always holds the id about to be looked up, so a failed lookup leaves the right
        // name for the exception. For example, if the icon is absent, control reaches the throw
        // with missingId equal to R.id.icon.
        int missingId = R.id.divider;
        // The divider is only checked for presence and is not kept in the binding.
        if(ViewBindings.findChildViewById(inflatedView, R.id.divider) != null) {
            missingId = R.id.icon;
            ShapeableImageView poster = (ShapeableImageView)ViewBindings.findChildViewById(inflatedView, R.id.icon);
            if(poster != null) {
                missingId = R.id.item_actions;
                RecyclerView itemActions = (RecyclerView)ViewBindings.findChildViewById(inflatedView, R.id.item_actions);
                if(itemActions != null) {
                    missingId = R.id.subtitle;
                    TextView subtitle = (TextView)ViewBindings.findChildViewById(inflatedView, R.id.subtitle);
                    if(subtitle != null) {
                        missingId = R.id.title;
                        TextView title = (TextView)ViewBindings.findChildViewById(inflatedView, R.id.title);
                        if(title != null) {
                            LinearLayout root;
                            // The binding must be set here, because onViewCreated reads it and throws if
                            // it is still null.
                            this.binding = new ItemDetailBinding(root = (LinearLayout)inflatedView, poster, itemActions, subtitle, title);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; the message carries that view's resource
        // name.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Uses the class-typed BundleCompat read on every API level. A missing item fails at the
        // null check on the next line.
        Object itemArgument = BundleCompat.getParcelable(requireArguments(), "item", SlimBrowseItem.class);
        Intrinsics.checkNotNull(itemArgument);
        SlimBrowseItem slimBrowseItem = (SlimBrowseItem)itemArgument;
        String subtitle = slimBrowseItem.subText;
        ItemDetailBinding itemDetailBinding = this.binding;
        if(itemDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ShapeableImageView posterView = itemDetailBinding.poster;
        String imageUrl = slimBrowseItem.getIconUrl(requireContext());
        // A null icon URL hides the poster with GONE so it takes no space. The load request below
        // is built and enqueued either way.
        posterView.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
        // Coil's loader for this context loads the URL asynchronously into the poster through an
        // ImageViewTarget.
        ImageLoader imageLoader = Coil.imageLoader(posterView.getContext());
        Context context = posterView.getContext();
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        requestBuilder.data(imageUrl);
        requestBuilder.target(new ImageViewTarget(posterView));
        imageLoader.enqueue(requestBuilder.build());
        ItemDetailBinding itemDetailBinding1 = this.binding;
        if(itemDetailBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        itemDetailBinding1.title.setText(slimBrowseItem.title);
        ItemDetailBinding itemDetailBinding2 = this.binding;
        if(itemDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView subtitleView = itemDetailBinding2.subtitle;
        // The subtitle shows only when subText is non-null and non-empty. For example, subText ""
        // hides it with GONE.
        subtitleView.setVisibility(subtitle != null && subtitle.length() != 0 ? View.VISIBLE : View.GONE);
        subtitleView.setText(subtitle);
        ItemActions itemActions = slimBrowseItem.actions;
        // An item without actions fails with IllegalArgumentException, since every row comes from
        // them.
        if(itemActions == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        FetchAction primaryAction = itemActions.primaryAction;
        // Each action present gets a fixed label: primary uses action_add, secondary action_play,
        // and tertiary action_play_next. Download data gets action_download with a null action.
        ActionItem primaryItem = primaryAction != null ? new ActionItem(R.string.action_add, primaryAction, null) : null;
        FetchAction secondaryAction = itemActions.secondaryAction;
        ActionItem secondaryItem = secondaryAction != null ? new ActionItem(R.string.action_play, secondaryAction, null) : null;
        FetchAction tertiaryAction = itemActions.tertiaryAction;
        ActionItem tertiaryItem = tertiaryAction != null ? new ActionItem(R.string.action_play_next, tertiaryAction, null) : null;
        DownloadRequestData download = itemActions.download;
        // Only the actions the item offers become rows
        List actionList = ArraysKt.filterNotNull(new ActionItem[]{primaryItem, secondaryItem, tertiaryItem, download != null ? new ActionItem(R.string.action_download, null, download) : null});
        // Rows keep the order primary, secondary, tertiary, download, with absent ones dropped.
        // For example, an item with only a secondary action and download data yields two rows,
        // play then download.
        BaseListAdapter rowAdapter = new TextRowAdapter(1, actionList);
        // ItemActionClick receives this fragment and the whole item, not only the clicked row.
        rowAdapter.onItemClick = new ItemActionClick(this, slimBrowseItem);
        ItemDetailBinding itemDetailBinding3 = this.binding;
        if(itemDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = itemDetailBinding3.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(rowAdapter);
    }

    /**
     * Returns the parent fragment as an ActionHost. If it does not implement it, an
     * IllegalStateException naming this fragment is thrown.
     */
    public final ActionHost getParentCallback() {
        // Only the direct parent fragment is checked. A fragment with no parent fragment also ends
        // in the exception below.
        Fragment parent = getParentFragment();
        boolean implementsHost = parent instanceof ActionHost;
        ActionHost host = null;
        // instanceof is false for null, so both a non-host parent and a missing parent leave host
        // null.
        ActionHost parentHost = (ActionHost)(!implementsHost ? null : parent);
        if(parentHost != null) {
            host = parentHost;
        }
        if(host == null) {
            String simpleName = ActionHost.class.getSimpleName();
            // The message includes this fragment's toString and the simple name of ActionHost.
            String message = "Parent of fragment " + this + " doesn't implement required interface " + simpleName;
            throw new IllegalStateException(message);
        }
        return host;
    }
}
