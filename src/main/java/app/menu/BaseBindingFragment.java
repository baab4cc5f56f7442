/*
 * Gives subclasses a view binding without inflation boilerplate. The subclass supplies a factory,
 * and onCreateView calls it, keeps the binding in a field and returns the binding's root as the
 * fragment view. onViewCreated then passes that binding to bindContent, so subclasses fill their
 * views only after inflation.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingFactory;

    public BaseBindingFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        this.bindingFactory = bindingInflater;
    }

    public abstract void bindContent(VB fragmentBinding);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passes false as the attach flag because the fragment manager adds the returned root to
        // the container itself.
        VB inflate = this.bindingFactory.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        bindContent(getBinding());
    }

    /**
     * Throws an uninitialized-property exception rather than returning null when read before
     * onCreateView has stored a binding.
     */
    public final VB getBinding() {
        VB fragmentBinding = this.binding;
        if (fragmentBinding != null) {
            return fragmentBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final VB requireBinding() {
        return getBinding();
    }
}
