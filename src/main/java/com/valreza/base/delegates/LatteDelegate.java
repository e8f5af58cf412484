/*
 * Base fragment for screens. onCreateView takes setLayout(), inflates it when it is an Integer
 * resource id and uses it as the view otherwise, binds ButterKnife fields to that view, and then
 * calls onBindView so subclasses set up with their fields already bound. onDestroyView releases
 * the binding.
 */
package com.valreza.base.delegates;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every screen: inflates setLayout(), binds the delegate's views and hands the root view
 * to onBindView.
 */
public abstract class LatteDelegate extends SupportFragment {

    protected View mRootView = null;
    private Unbinder mUnbinder = null;

    /**
     * A layout id or a View.
     */
    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout();
        // Any value that is not an Integer is cast to View, so returning some other type throws
        // ClassCastException here.
        if (layout instanceof Integer) {
            mRootView = inflater.inflate((Integer) layout, container, false);
        } else {
            mRootView = (View) layout;
        }
        // Binding happens before onBindView, so injected views are ready inside it.
        mUnbinder = ButterKnife.bind(this, mRootView);
        onBindView(savedInstanceState, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public LatteDelegate getParentDelegate() {
        // A parent that is not a LatteDelegate throws ClassCastException; having no parent returns
        // null.
        return (LatteDelegate) getParentFragment();
    }

    public void back() {
        pop();
    }
}
