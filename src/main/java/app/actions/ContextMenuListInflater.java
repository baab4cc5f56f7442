/*
 * A three-argument function object shaped like a binding's inflate(LayoutInflater, ViewGroup,
 * boolean), for use where such an inflater function is expected. Its shared instance inflates the
 * context-menu list layout and attaches it to the parent only on request. It then wraps the
 * RecyclerView root in a FragmentContextMenuListBinding.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentContextMenuListBinding;

import de.cydator.squeezeclient.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ContextMenuListInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity, owner class, name and JVM signature describe the referenced inflate method to the
     * Kotlin function-reference base; invoke does the actual work.
     */
    public static final ContextMenuListInflater inflater = new ContextMenuListInflater(3, FragmentContextMenuListBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lde/cydator/squeezeclient/databinding/FragmentContextMenuListBinding;", 0);

    public ContextMenuListInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = ((Boolean) attachArg).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated without attaching and added by hand only when attachToParent is true; true with
        // a null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_context_menu_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            RecyclerView recyclerView = (RecyclerView) inflate;
            // The root itself is the RecyclerView, so the same view fills both binding slots.
            return new FragmentContextMenuListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
