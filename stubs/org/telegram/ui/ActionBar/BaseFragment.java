package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.UserConfig;

/**
 * Stand-in for the host messenger app's screen base class. ActionBarLayout gives it its action
 * bar and activity before createView.
 */
public class BaseFragment {
    protected View fragmentView;
    protected ActionBar actionBar;
    protected ActionBarLayout parentLayout;
    protected Bundle arguments;
    /**
     * Always account 0 here, whereas the app's BaseFragment starts from
     * UserConfig.selectedAccount.
     */
    public int currentAccount = 0;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public Activity getParentActivity() {
        return parentLayout == null ? null : parentLayout.activity;
    }

    public View createView(Context context) {
        return null;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public boolean presentFragment(BaseFragment fragment) {
        return presentFragment(fragment, false, false);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast, forceWithoutAnimation, false, false);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeLastFragment();
        }
    }
}
