package model

/** An item with artwork: an [icon] URL (absolute or on the server) or the server's [iconId]. */
interface IconItem {
    val icon: String?
    val iconId: String?
}
