/*
 * Wraps a layout whose root is the row's single TextView; inflate gives it the parent's layout
 * params without attaching it, and a root of another view type fails the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.cydator.squeezeclient.R;

/** View binding of layout row: a single text row. */
public final class RowBinding implements ViewBinding {
    public final TextView root;

    private RowBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new RowBinding((TextView) inflater.inflate(R.layout.row, parent, false));
    }
}
