package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Stand-in for the host messenger app's fragment stack: shows its top fragment, under that
 * fragment's action bar, as the activity's content, and when its last fragment finishes gives the
 * screen back to what it covered (or finishes the activity).
 */
public class ActionBarLayout extends FrameLayout {
    final Activity activity;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    private View covered;

    public ActionBarLayout(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation, boolean check, boolean preview) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragment.actionBar = new ActionBar(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(fragment.actionBar);
        screen.addView(fragment.createView(activity), new LinearLayout.LayoutParams(-1, -1));
        if (removeLast && !fragmentsStack.isEmpty()) {
            fragmentsStack.remove(fragmentsStack.size() - 1).onFragmentDestroy();
        }
        fragmentsStack.add(fragment);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() == null) {
            covered = content.getChildAt(0);
            content.removeAllViews();
            content.addView(this);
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
        ViewGroup content = (ViewGroup) getParent();
        content.removeView(this);
        if (covered != null) {
            content.addView(covered);
        } else {
            activity.finish();
        }
    }
}
