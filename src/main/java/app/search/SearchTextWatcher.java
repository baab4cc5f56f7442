/*
 * Cancels the fragment's previous text-search job on each edit of the search field and, if the
 * text is not empty, starts a new one. Clearing the field hides the clear button, the results list
 * and the empty-state view, while any text shows the clear button. Only afterTextChanged does
 * work; the other two callbacks are empty.
 */
package app.search;

import app.binding.FragmentSearchBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;
    public final FragmentSearchBinding binding;

    public SearchTextWatcher(SearchFragment fragment, FragmentSearchBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        View clearButton = binding.clearButton;
        Job previousJob = fragment.searchJob;
        if (previousJob != null) {
            // Cancelling first means only the job for the latest text keeps running. For example,
            // typing "ab" quickly cancels the job started for "a".
            previousJob.cancel(null);
        }

        if (s == null || s.length() == 0) {
            clearButton.setVisibility(View.GONE);
            binding.resultsList.setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.GONE);
            return;
        }

        clearButton.setVisibility(View.VISIBLE);
        // Passes the Editable object itself to the coroutine, not a String copy of it.
        fragment.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchTextCoroutine(fragment, s, null));
    }
}
