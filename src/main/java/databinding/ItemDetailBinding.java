/*
 * Holds the item detail sheet's views: a poster image, a title, a subtitle and a list. It is built
 * from views already found through its public constructor, with no inflate or bind, and getRoot
 * returns root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of layout bottom_sheet_item_detail; ItemDetailFragment binds it. */
public final class ItemDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView poster;
    public final RecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;

    public ItemDetailBinding(LinearLayout root, ShapeableImageView poster, RecyclerView recyclerView, TextView subtitle, TextView title) {
        this.root = root;
        this.poster = poster;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
