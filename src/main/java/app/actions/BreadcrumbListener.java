/*
 * Keeps the context menu's breadcrumb row in step with the child fragment back stack. On each
 * back-stack change it reads the fragment's binding and shows the row only while entries exist. It
 * then sets the breadcrumb title from the "parent" item of whichever ActionListFragment now fills
 * the list container. The binding must already be assigned when a change fires, since each read
 * throws when it is null.
 */
package app.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import databinding.ContextMenuBinding;

import model.SlimBrowseItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * ContextMenuFragment registers this on its own child FragmentManager, so the fragment and the
 * manager here belong to the same menu.
 */
public final class BreadcrumbListener implements FragmentManager.OnBackStackChangedListener {
    public final ContextMenuFragment fragment;
    public final FragmentManager fragmentManager;

    public BreadcrumbListener(ContextMenuFragment contextMenuFragment, FragmentManager fragmentManager) {
        this.fragment = contextMenuFragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        // Lateinit-style check: reading binding before onCreateView has assigned it throws instead
        // of yielding null.
        ContextMenuBinding binding = this.fragment.binding;
        String title = null;
        if (binding == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        LinearLayout breadcrumbContainer = binding.breadcrumbContainer;
        Intrinsics.checkNotNullExpressionValue(breadcrumbContainer, "breadcrumbContainer");
        FragmentManager manager = this.fragmentManager;
        // The row is visible only while the back stack has entries, and gone at the root
        // list.
        breadcrumbContainer.setVisibility(manager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
        ContextMenuBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        FragmentContainerView fragmentContainerView = binding2.listContainer;
        // The top fragment is looked up by container id after the transaction has been applied, so
        // it is the list that was just pushed or uncovered.
        Fragment current = manager.findFragmentById(fragmentContainerView.getId());
        ActionListFragment actionListFragment = current instanceof ActionListFragment ? (ActionListFragment) current : null;
        ContextMenuBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        TextView titleView = binding3.breadcrumbTitle;
        // When the container holds another fragment type or nothing, title stays null and the
        // breadcrumb text is cleared.
        if (actionListFragment != null) {
            Object parent = BundleCompat.getParcelable(actionListFragment.requireArguments(), "parent", SlimBrowseItem.class);
            // An ActionListFragment without a "parent" argument fails here, so every list shown in
            // the container must carry one.
            Intrinsics.checkNotNull(parent);
            title = ((SlimBrowseItem) parent).title;
        }
        titleView.setText(title);
    }
}
