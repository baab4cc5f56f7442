/*
 * Shows the SlimBrowseItem list passed in the "items" argument as clickable text rows. The
 * constructor hands ContextMenuListInflater.inflater to the base class. bindContent then casts the
 * binding it receives, reads the list, builds a TextRowAdapter whose clicks go to
 * ContextMenuItemClick, and attaches it to the recycler view.
 */
package app.actions;

import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.BaseBindingFragment;
import base.BaseListAdapter;

import databinding.FragmentContextMenuListBinding;

import java.util.ArrayList;

import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBinding;

import model.SlimBrowseItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActionListFragment extends BaseBindingFragment {
    public ActionListFragment() {
        super(ContextMenuListInflater.inflater);
    }

    @Override
    public final void bindContent(ViewBinding viewBinding) {
        FragmentContextMenuListBinding actionListBinding = (FragmentContextMenuListBinding)viewBinding;
        Bundle bundle = requireArguments();
        ArrayList list;
        // From API 34 the class-typed BundleCompat lookup is used, and older releases use the
        // untyped getParcelableArrayList.
        if(Build.VERSION.SDK_INT >= 34) {
            list = BundleCompat.getParcelableArrayList(bundle, "items", SlimBrowseItem.class);
        }
        else {
            list = bundle.getParcelableArrayList("items");
        }
        // A missing "items" argument fails here with a NullPointerException, before any adapter is
        // built.
        Intrinsics.checkNotNull(list);
        // TextRowAdapter gets type 0 here, while ItemDetailFragment passes 1 for its ActionItem
        // rows.
        BaseListAdapter rowAdapter = new TextRowAdapter(0, list);
        rowAdapter.onItemClick = new ContextMenuItemClick(this);
        RecyclerView recyclerView = actionListBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(rowAdapter);
    }
}
