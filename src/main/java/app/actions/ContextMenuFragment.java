/*
 * A bottom-sheet context menu for one SlimBrowseItem passed as the "parent" argument. onCreateView
 * inflates the layout and builds the binding, and it throws with the missing view's name if any
 * required child is absent. onViewCreated then fills the header (icon, title, subtitle) and wires
 * the back button. It also registers a BreadcrumbListener on the child FragmentManager. It finally
 * puts the first ActionListFragment into the list container, built from the "initialItems"
 * argument. The binding field is shared with BreadcrumbListener, so it must be set before any
 * child back-stack change.
 */
package app.actions;

import android.animation.LayoutTransition;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.ContextMenuBinding;

import de.cydator.squeezeclient.R;

import model.SlimBrowseItem;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ContextMenuFragment extends BottomSheetDialogFragment {
    /**
     * Assigned only in onCreateView after every lookup succeeds; onViewCreated and
     * BreadcrumbListener read it and throw while it is still null.
     */
    public ContextMenuBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_context_menu, viewGroup, false);
        // missingId is advanced before each lookup, so when a lookup fails the exception below
        // names the exact view absent from the layout.
        int missingId = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(inflate, R.id.back_button);
        if (backButton != null) {
            missingId = R.id.breadcrumb_container;
            LinearLayout breadcrumbContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.breadcrumb_container);
            if (breadcrumbContainer != null) {
                missingId = R.id.breadcrumb_title;
                TextView breadcrumbTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.breadcrumb_title);
                if (breadcrumbTitle != null) {
                    missingId = R.id.divider;
                    // The divider is only checked for presence; the binding does not keep a
                    // reference to it.
                    if (ViewBindings.findChildViewById(inflate, R.id.divider) != null) {
                        missingId = R.id.icon;
                        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
                        if (icon != null) {
                            missingId = R.id.list_container;
                            FragmentContainerView listContainer = (FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.list_container);
                            if (listContainer != null) {
                                missingId = R.id.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.subtitle);
                                if (subtitle != null) {
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                                    if (title != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout.
                                        LinearLayout root = (LinearLayout) inflate;
                                        this.binding = new ContextMenuBinding(root, backButton, breadcrumbContainer, breadcrumbTitle, icon, listContainer, subtitle, title);
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null: for example, if R.id.subtitle is absent,
        // missingId still holds it and the message names that resource.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ContextMenuBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        LinearLayout root = binding.root;
        // A 200 ms transition animates visibility changes inside the root, such as the breadcrumb
        // row appearing or the icon hiding. Parent hierarchy animation is off, so only this layout
        // animates.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(200L);
        layoutTransition.setAnimateParentHierarchy(false);
        root.setLayoutTransition(layoutTransition);
        Object parent = BundleCompat.getParcelable(requireArguments(), "parent", SlimBrowseItem.class);
        // The "parent" argument is required; without it the menu fails here.
        Intrinsics.checkNotNull(parent);
        SlimBrowseItem slimBrowseItem = (SlimBrowseItem) parent;
        String subtitle = slimBrowseItem.subText;
        ContextMenuBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ShapeableImageView iconView = binding2.icon;
        String iconUrl = slimBrowseItem.getIconUrl(requireContext());
        // The icon view is hidden when getIconUrl returns null, but the image request is still
        // enqueued with that null data.
        iconView.setVisibility(iconUrl != null ? View.VISIBLE : View.GONE);
        ImageLoader loader = Coil.imageLoader(iconView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(iconView.getContext());
        request.data(iconUrl);
        request.target(new ImageViewTarget(iconView));
        loader.enqueue(request.build());
        ContextMenuBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        binding4.title.setText(slimBrowseItem.title);
        ContextMenuBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        TextView subtitleView = binding5.subtitle;
        // The subtitle is hidden for both null and empty text.
        subtitleView.setVisibility((subtitle == null || subtitle.length() == 0) ? View.GONE : View.VISIBLE);
        subtitleView.setText(subtitle);
        ContextMenuBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        // The back button pops the child stack through ContextMenuBackClick.
        binding6.backButton.setOnClickListener(new ContextMenuBackClick(this));
        FragmentManager manager = getChildFragmentManager();
        // Listening on the child manager ties the breadcrumb row to the back stack of lists shown
        // in listContainer.
        BreadcrumbListener breadcrumbListener = new BreadcrumbListener(this, manager);
        manager.addOnBackStackChangedListener(breadcrumbListener);
        FragmentTransaction transaction = manager.beginTransaction();
        ContextMenuBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        int id = binding7.listContainer.getId();
        Bundle arguments = requireArguments();
        ArrayList items;
        // On API 34 and later the typed BundleCompat lookup is used; older versions fall back to
        // the untyped Bundle call.
        if (Build.VERSION.SDK_INT >= 34) {
            items = BundleCompat.getParcelableArrayList(arguments, "initialItems", SlimBrowseItem.class);
        } else {
            items = arguments.getParcelableArrayList("initialItems");
        }
        // A missing "initialItems" list fails here.
        Intrinsics.checkNotNull(items);
        Fragment actionListFragment = new ActionListFragment();
        // The first list receives the same parent item and a new ArrayList copy of the initial
        // items.
        actionListFragment.setArguments(BundleKt.bundleOf(new Pair("parent", slimBrowseItem), new Pair("items", new ArrayList(items))));
        // replace is not added to the back stack, so the root list counts as no entry and the
        // breadcrumb row stays hidden there.
        transaction.replace(id, actionListFragment, null);
        transaction.commit();
    }
}
