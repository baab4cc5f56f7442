package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fragments.BaseFragment;

import binding.FragmentBinding;

import functions.BindingInflater;

import lang.BindingFactory;
import lang.NullChecks;

/**
 * Fragment whose view comes from a binding inflater. Subclasses fill the view in bindContent.
 */
public abstract class BaseBindingFragment extends BaseFragment {
    public FragmentBinding binding;
    public final BindingFactory bindingFactory;

    /**
     * The inflater must also be a BindingFactory, or this cast throws during construction.
     */
    public BaseBindingFragment(BindingInflater bindingInflater) {
        this.bindingFactory = (BindingFactory) bindingInflater;
    }

    public abstract void bindContent(FragmentBinding fragmentBinding);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        FragmentBinding inflate = (FragmentBinding) ((BindingInflater) this.bindingFactory).inflate(layoutInflater, viewGroup, Boolean.FALSE);
        NullChecks.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        View root = getBinding().getRoot();
        NullChecks.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter(view, "view");
        // Runs after onCreateView has stored the binding, so bindContent always receives a binding
        // that is set.
        bindContent(getBinding());
    }

    /**
     * Throws when read before onCreateView has run.
     */
    public final FragmentBinding getBinding() {
        FragmentBinding fragmentBinding = this.binding;
        if (fragmentBinding != null) {
            return fragmentBinding;
        }
        NullChecks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
