package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host messenger app's action bar: a back image that reports id -1, a title and
 * a menu, in one row.
 */
public class ActionBar extends LinearLayout {
    private final ImageView backButton;
    private final TextView titleView;
    private ActionBarMenu menu;
    private ActionBarMenuOnItemClick menuOnItemClick;

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        setMinimumHeight(AndroidUtilities.dp(56));
        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setOnClickListener(v -> {
            if (menuOnItemClick != null) {
                menuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams(AndroidUtilities.dp(56), AndroidUtilities.dp(56)));
        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultIcon));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setBackButtonImage(int resource) {
        backButton.setImageResource(resource);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Empty here; the host's bar stores this flag to decide when an overlay title may show.
     */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        menuOnItemClick = listener;
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext());
            addView(menu);
        }
        return menu;
    }
}
