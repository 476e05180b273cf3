package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the host messenger app's fragment stack: shows its top fragment, under that
 * fragment's action bar, as the activity's content, and finishes the activity when its last
 * fragment finishes.
 */
public class ActionBarLayout extends FrameLayout {
    final Activity activity;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Context context) {
        super(context);
        activity = (Activity) context;
    }

    /**
     * Ignores the animation, check and preview flags; the host's layout animates the switch unless
     * forceWithoutAnimation is set.
     */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation, boolean check, boolean preview) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragment.actionBar = new ActionBar(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(fragment.actionBar);
        screen.addView(fragment.createView(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (removeLast && !fragmentsStack.isEmpty()) {
            fragmentsStack.remove(fragmentsStack.size() - 1).onFragmentDestroy();
        }
        fragmentsStack.add(fragment);
        if (getParent() == null) {
            activity.setContentView(this);
        }
        removeAllViews();
        addView(screen);
        return true;
    }

    void closeLastFragment() {
        BaseFragment fragment = fragmentsStack.remove(fragmentsStack.size() - 1);
        fragment.onFragmentDestroy();
        removeAllViews();
        if (!fragmentsStack.isEmpty()) {
            addView((View) fragmentsStack.get(fragmentsStack.size() - 1).fragmentView.getParent());
            return;
        }
        activity.finish();
    }
}
