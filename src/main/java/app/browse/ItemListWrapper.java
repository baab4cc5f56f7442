/*
 * Presents a whole in-memory list as PagedItems, as a single page that starts at offset 0 and
 * whose total count is the list's length.
 */
package app.browse;

import kotlin.jvm.internal.Intrinsics;

import model.PagedItems;

import java.util.List;

public final class ItemListWrapper implements PagedItems {
    public final List items;
    public final int size;

    public ItemListWrapper(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // The size is taken once, here, so later changes to the list do not change getTotalCount.
        this.size = items.size();
    }

    @Override
    public final int getTotalCount() {
        return size;
    }

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemListWrapper)) {
            return false;
        }
        ItemListWrapper itemListWrapper = (ItemListWrapper) other;
        // Equality and the hash depend only on items, because size is derived from them.
        if (!Intrinsics.areEqual(this.items, itemListWrapper.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "ItemListWrapper(items=" + this.items + ")";
    }
}
