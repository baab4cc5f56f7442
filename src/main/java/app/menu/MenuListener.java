/*
 * Implemented by SearchCategoryClick, whose onItemSelected always returns null.
 */
package app.menu;

import kotlinx.coroutines.Job;

/**
 * Callback of a list row's click. It gets the row's item and returns the job the click started, or
 * null when it started none.
 */
public interface MenuListener {
    Job onItemSelected(Object item);
}
