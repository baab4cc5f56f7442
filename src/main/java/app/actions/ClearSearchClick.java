/*
 * Empties the held binding's search field in place on a click, by clearing its Editable, so any
 * text watchers on the field see the change as an edit.
 */
package app.actions;

import android.view.View;

import app.binding.FragmentSearchBinding;

/**
 * Click on the search screen's clear button: empties the query field.
 */
public final class ClearSearchClick implements View.OnClickListener {
    public final FragmentSearchBinding binding;

    public ClearSearchClick(FragmentSearchBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        binding.searchField.getText().clear();
    }
}
