/*
 * Carries the three values the main screen shows when there is no player; create drops its
 * defaults flag and builds the same object.
 */
package emptystate

/** What the main screen shows in place of a player: an icon, a text and a detail such as a failure's cause. */
class EmptyStateInfo(val icon: Int, val text: Int, val detail: String?) {
    companion object {
        /** [defaults] flags the arguments the caller left at their defaults; they have none here. */
        @JvmStatic
        fun create(icon: Int, text: Int, defaults: Int, detail: String?) = EmptyStateInfo(icon, text, detail)
    }
}
