package app.actions;

import android.view.View;

import app.binding.FragmentSearchBinding;

/**
 * Click on the search screen's clear button: empties the query field.
 */
public final class ClearSearchClick implements View.OnClickListener {
    public final FragmentSearchBinding obj;

    public ClearSearchClick(FragmentSearchBinding obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                obj.searchField.getText().clear();
    }
}
