/*
 * Holds the views of the context menu sheet, handed in already found through its public
 * constructor; there is no inflate or bind. getRoot returns root, the sheet's outer LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** View binding of layout bottom_sheet_context_menu; ContextMenuFragment binds it. */
public final class ContextMenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final LinearLayout breadcrumbContainer;
    public final TextView breadcrumbTitle;
    public final ShapeableImageView icon;
    /**
     * Its id is the container openContextMenu replaces with each new list. The lists stack on the
     * child fragment manager's back stack, so back shows the one before.
     */
    public final FragmentContainerView listContainer;
    public final TextView subtitle;
    public final TextView title;

    public ContextMenuBinding(LinearLayout root, ImageView backButton, LinearLayout breadcrumbContainer, TextView breadcrumbTitle,
            ShapeableImageView icon, FragmentContainerView listContainer, TextView subtitle, TextView title) {
        this.root = root;
        this.backButton = backButton;
        this.breadcrumbContainer = breadcrumbContainer;
        this.breadcrumbTitle = breadcrumbTitle;
        this.icon = icon;
        this.listContainer = listContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
