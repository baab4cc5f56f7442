/*
 * A saved-state provider with two modes chosen by the constructor. In mode 0 it registers itself
 * under "androidx.savedstate.Restarter" and saves its set of class names under
 * "classes_to_restore". In mode 1 it wraps a DelegateHost and saves an empty bundle.
 */
package app.savedstate;

import android.os.Bundle;

import collections.CollectionUtils;

import host.DelegateHost;

import ktx.BundleUtils;

import lang.Pair;

import support.SavedStateRegistry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class SavedStateRestarter implements SavedStateProvider {
    public final int kind;
    public final Object target;

    public SavedStateRestarter(SavedStateRegistry registry) {
        this.kind = 0;
        // A LinkedHashSet keeps each class name once and in insertion order, so the saved list
        // keeps that order.
        this.target = new LinkedHashSet();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    public SavedStateRestarter(DelegateHost fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        Object obj = this.target;
        // kind 0 saves the class names to restore, kind 1 only touches the host's delegate
        switch (kind) {
            case 0:
                Bundle classesBundle = BundleUtils.bundleOf(new Pair[0]);
                List list = CollectionUtils.toList((LinkedHashSet) obj);
                // The list from toList is reused when it already is an ArrayList and copied
                // otherwise, because putStringArrayList takes only an ArrayList.
                classesBundle.putStringArrayList("classes_to_restore", list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
                return classesBundle;
            default:
                Bundle bundle = new Bundle();
                ((DelegateHost) obj).getDelegate().getClass();
                return bundle;
        }
    }
}
