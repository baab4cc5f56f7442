/*
 * Compares menu items by weight, and by text only when the weights tie.
 */
package app.sort

import model.MenuItem

/** Orders the items of a menu (kind 4: home menu items, by weight, then by text). */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    /**
     * A null or non-MenuItem argument throws at the cast.
     */
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as MenuItem
        val second = b as MenuItem
        return compareValuesBy(first, second, { it.weight }, { it.text })
    }
}
