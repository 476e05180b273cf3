package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host messenger app's action bar menu: a row of icon items.
 */
public class ActionBarMenu extends LinearLayout {

    public ActionBarMenu(Context context) {
        super(context);
    }

    /**
     * The id is ignored and no click listener is set here, unlike the app's menu, which tags items
     * with it.
     */
    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext());
        item.setImageResource(icon);
        addView(item, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(56)));
        return item;
    }
}
