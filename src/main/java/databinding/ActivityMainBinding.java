/*
 * Binds the main activity's views to fields. inflate inflates the layout with no parent and passes
 * its root to bind. bind looks up each required view by id in a fixed order and either returns a
 * binding that holds them all or throws, naming the first one missing. The root is the drawer
 * layout, which is also exposed as drawerLayout; only contentContainer may be absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.cydator.squeezeclient.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final TextView breadcrumbs;
    public final LinearLayout breadcrumbsContainer;
    /**
     * Null when the inflated layout variant has no content_container, so code using it must check.
     */
    @Nullable
    public final FrameLayout contentContainer;
    /**
     * The same view as the root, not a child of it.
     */
    public final DrawerLayout drawerLayout;
    public final TextView emptyDetail;
    public final ImageView emptyIcon;
    public final LinearLayout emptyState;
    public final TextView emptyText;
    public final CircularProgressIndicator loadingIndicator;
    public final NavigationView navigationView;
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(DrawerLayout rootView, TextView breadcrumbs, LinearLayout breadcrumbsContainer,
            @Nullable FrameLayout contentContainer, DrawerLayout drawerLayout, TextView emptyDetail, ImageView emptyIcon,
            LinearLayout emptyState, TextView emptyText, CircularProgressIndicator loadingIndicator,
            NavigationView navigationView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.breadcrumbs = breadcrumbs;
        this.breadcrumbsContainer = breadcrumbsContainer;
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.emptyDetail = emptyDetail;
        this.emptyIcon = emptyIcon;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
        this.loadingIndicator = loadingIndicator;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater keeps none of the root's layout parameters from the layout
        // file; the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is set to each view's id before its lookup, so the throw at the end names the view
        // that came back null. For example, a missing empty_icon leaves id at R.id.empty_icon, and
        // the message ends in that resource name.
        int id = R.id.breadcrumbs;
        // findChildViewById searches the views under the root, so the root itself never matches.
        TextView breadcrumbs = ViewBindings.findChildViewById(rootView, id);
        if (breadcrumbs != null) {
            id = R.id.breadcrumbs_container;
            LinearLayout breadcrumbsContainer = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbsContainer != null) {
                // absent from some layout variants
                FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
                // If the layout's root is not a DrawerLayout, this cast throws ClassCastException
                // instead of the missing-view error.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                id = R.id.empty_detail;
                TextView emptyDetail = ViewBindings.findChildViewById(rootView, id);
                if (emptyDetail != null) {
                    id = R.id.empty_icon;
                    ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
                    if (emptyIcon != null) {
                        id = R.id.empty_state;
                        LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
                        if (emptyState != null) {
                            id = R.id.empty_text;
                            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                            if (emptyText != null) {
                                id = R.id.loading_indicator;
                                CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
                                if (loadingIndicator != null) {
                                    id = R.id.navigation_view;
                                    NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
                                    if (navigationView != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // Reached only when every required view was found;
                                            // rootView is passed as both root and drawerLayout.
                                            return new ActivityMainBinding((DrawerLayout) rootView, breadcrumbs,
                                                    breadcrumbsContainer, contentContainer, drawerLayout, emptyDetail,
                                                    emptyIcon, emptyState, emptyText, loadingIndicator, navigationView,
                                                    toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:id/name form of the last id tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
