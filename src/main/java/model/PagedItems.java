/*
 * Describes one page of a longer list by its items, start offset and full count.
 */
package model;

import java.util.List;

public interface PagedItems {
    List getItems();

    int getOffset();

    int getTotalCount();
}
