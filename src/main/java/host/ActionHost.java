package host;

/**
 * The fragment an item detail sheet is shown from (ItemDetailFragment.getParentCallback): the
 * browse page of the item.
 */
public interface ActionHost {
}
