/*
 * Adds access to a SavedStateRegistry on top of the interface it extends.
 */
package app.savedstate;

import androidx.lifecycle.v_2;

import support.SavedStateRegistry;

public interface SavedStateRegistryOwner extends v_2 {
    SavedStateRegistry getSavedStateRegistry();
}
