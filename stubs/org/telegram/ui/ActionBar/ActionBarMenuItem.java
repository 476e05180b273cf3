package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the host messenger app's action bar menu item: an icon that takes clicks.
 */
public class ActionBarMenuItem extends ImageView {

    /**
     * Unlike the app's FrameLayout-based item, this is a bare ImageView.
     */
    public ActionBarMenuItem(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
    }
}
