/*
 * Holds the views of one browse row so the adapter and holder reach them without repeated lookups;
 * ItemAdapter builds it from either inflation path. Equality, hash code and string form are
 * derived from all six views.
 */
package app.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.internal.Intrinsics;

public final class ItemBinding {
    public final View root;
    public final ShapeableImageView icon;
    public final TextView title;
    public final TextView subText;
    public final FrameLayout contextContainer;
    public final CircularProgressIndicator loadingIndicator;

    /**
     * The argument order differs from the field order, with the container first and the root
     * fourth, so callers must match this order and not the field list.
     */
    public ItemBinding(FrameLayout contextContainer, TextView title, TextView subText, ConstraintLayout root, ShapeableImageView icon, CircularProgressIndicator loadingIndicator) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subText = subText;
        this.contextContainer = contextContainer;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemBinding) {
            ItemBinding itemBinding = (ItemBinding) obj;
            // root is compared through the null-tolerant Intrinsics.areEqual, and the other five
            // fields with their own equals; View does not override equals, so views compare by
            // identity.
            return Intrinsics.areEqual(this.root, itemBinding.root) && this.icon.equals(itemBinding.icon) && this.title.equals(itemBinding.title) && this.subText.equals(itemBinding.subText) && this.contextContainer.equals(itemBinding.contextContainer) && this.loadingIndicator.equals(itemBinding.loadingIndicator);
        }
        return false;
    }

    public final int hashCode() {
        // Combines the hashes with a multiplier of 31 in field order (root first, loadingIndicator
        // last), using the same six fields that equals compares.
        return this.loadingIndicator.hashCode() + ((this.contextContainer.hashCode() + ((this.subText.hashCode() + ((this.title.hashCode() + ((this.icon.hashCode() + (this.root.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ItemBinding(root=" + this.root + ", icon=" + this.icon + ", title=" + this.title + ", subText=" + this.subText + ", contextContainer=" + this.contextContainer + ", loadingIndicator=" + this.loadingIndicator + ")";
    }
}
