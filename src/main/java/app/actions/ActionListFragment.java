package app.actions;

import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.BaseBindingFragment;
import base.BaseListAdapter;

import databinding.ActionListBinding;

import java.util.ArrayList;

import app.listener.DispatchingCallback;

import model.SlimBrowseItem;

/**
 * Lists the SlimBrowseItem entries passed in the "items" argument as plain text rows.
 */
public final class ActionListFragment extends BaseBindingFragment {
    public ActionListFragment() {
        super(BindingInflaters.ACTION_LIST);
    }

    @Override
    public final void bindContent(Q1.a_2 viewBinding) {
        ActionListBinding actionListBinding = (ActionListBinding)viewBinding;
        Bundle bundle = this.Y();
        ArrayList list;
        // From API 34 on, the list is read by a call that is given SlimBrowseItem.class. Older
        // releases use the untyped getParcelableArrayList.
        if(Build.VERSION.SDK_INT >= 34) {
            list = K.c_2.c(bundle, "items", SlimBrowseItem.class);
        }
        else {
            list = bundle.getParcelableArrayList("items");
        }
        e4.h_2.b(list);
        // Type 0 makes the adapter bind each entry as a text row.
        BaseListAdapter rowAdapter = new RowAdapter(0, list);
        rowAdapter.onItemClick = new DispatchingCallback(3, this);
        RecyclerView recyclerView = actionListBinding.recyclerView;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(rowAdapter);
    }
}
