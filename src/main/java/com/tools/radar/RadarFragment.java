/*
 * Shows a list of nearby users fetched from the radar web service. On creation it opens the terms
 * dialog or the search dialog, depending on a stored acceptance flag. It then builds the list view
 * and requests fine location permission. The package's listener classes share state through its
 * package fields: the dialogs write gender and distance, and SearchClickListener creates
 * loadingDialog and calls fetchNearby or fetchNearbyNoSex. The Retrofit callbacks fill radars,
 * adapter and the recycler, then dismiss the loading UI. Each request builds a fresh Retrofit
 * client against serviceUrl.
 */
package com.tools.radar;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.api.Radar;
import org.telegram.api.RecyclerItemClickListener;
import org.telegram.api.WebService;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RadarFragment extends BaseFragment {

    private ActionBarLayout actionBarLayout;
    private RadarListener listener;
    private LinearLayout emptyLayout;
    /**
     * Created in createView; every callback hides it, so replies assume createView has already
     * run.
     */
    ProgressBar progressBar;
    /**
     * Replaced only by a successful non-empty search reply; RadarItemClickListener indexes it by
     * list position, so it must be the list the current adapter shows.
     */
    public List<Radar> radars;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    RadarAdapter adapter;
    /**
     * Created anew by SearchClickListener for each search and dismissed by the search callbacks;
     * null until the first search.
     */
    Dialog loadingDialog;
    /**
     * Search radius passed as-is to both search requests; DistanceSeekListener overwrites it with
     * the seek bar position.
     */
    float distance = 5f;
    // 3 means no gender chosen
    int gender = 3;

    /**
     * Base URL of the radar service, shared by all radar endpoints.
     */
    public static String serviceUrl = "https://radar.example/";

    private static ArrayList<BaseFragment> fragmentStack = new ArrayList<>();

    public RadarFragment(Bundle args) {
        super(args);
    }

    /**
     * Multiplies by 1.60934, so 5 miles gives about 8.05; it returns the product and does not
     * change distance.
     */
    public float milesToKm(float miles){
        return (float) (miles*1.60934);
    }

    /**
     * Posts the current user's coordinates, first name, id, address, gender and username, but only
     * for a user with a non-empty username. Without a location fix it asks LocationHelper for one
     * and this call sends nothing.
     */
    public void sendLocation() {
        TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
        // "empty" marks a missing username; the check below returns on it, which also covers a
        // null user, so user.id is only read when a user exists.
        String username = "empty";
        if (user != null)
            if (!TextUtils.isEmpty(user.username)) {
                username = user.username;
                Log.i("Radaris", "user is ok send");
            } else {
                username = "empty";
            }
        if (username.equals("empty")) {
            Log.i("Radaris", "return");
            return;
        }
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WebService webService = retrofit.create(WebService.class);
        int userID = user.id;
        LocationHelper location = new LocationHelper(getParentActivity());
        // Both coordinates need a text form of at least five characters; a latitude printed as
        // "0.0" has three, so nothing is posted and no location is requested.
        if (!(String.valueOf(location.latitude).length() < 5 |
                String.valueOf(location.longitude).length() < 5)) {
            if (location.hasLocation()) {
                String address = location.getAddress(getParentActivity());
                if (address.length() < 1 | address == null)
                    address = "empty";
                // All values go out as strings; gender is the terms dialog's choice, 1 or 2 when
                // called from TermsAgreeListener.
                Call<List<Radar>> call = webService.postLocation(String.valueOf(location.latitude),
                        String.valueOf(location.longitude),
                        user.first_name, String.valueOf(userID),
                        address, String.valueOf(gender), username);

                // The reply goes to PostLocationCallback, which never touches loadingDialog.
                call.enqueue(new PostLocationCallback(this));
            } else {
                location.requestLocation();
            }
        }

    }

    /**
     * Sends the gender-filtered search for users within distance of the current fix and hands the
     * reply to LocationCallback; without a fix it requests one and sends nothing.
     */
    public void fetchNearby() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WebService webService = retrofit.create(WebService.class);
        int userID = UserConfig.getInstance(currentAccount).getCurrentUser().id;

        LocationHelper location = new LocationHelper(getParentActivity());
        if (location.hasLocation()) {
            // Coordinates and distance are passed in their own types here, unlike the string forms
            // used by sendLocation.
            Call<List<Radar>> call = webService.getLocation(location.latitude, location.longitude, distance, gender);
            call.enqueue(new LocationCallback(this));
        } else {
            location.requestLocation();
        }
    }

    /**
     * Same as fetchNearby but without gender; SearchClickListener uses it when gender is 3, and
     * replies go to NoSexLocationCallback.
     */
    public void fetchNearbyNoSex() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serviceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WebService webService = retrofit.create(WebService.class);
        int userID = UserConfig.getInstance(currentAccount).getCurrentUser().id;

        LocationHelper location = new LocationHelper(getParentActivity());
        if (location.hasLocation()) {
            Call<List<Radar>> call = webService.getLocationNoSex(location.latitude, location.longitude, distance);
            call.enqueue(new NoSexLocationCallback(this));
        } else {
            location.requestLocation();
        }
    }

    /**
     * Opens a dialog before the views below are built. A search can only start from a tap on that
     * dialog, which runs after this method returns and the recycler exists.
     */
    @Override
    public View createView(Context context) {
        actionBarLayout = parentLayout;
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Radar", R.string.Radar));

        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item -1 closes the screen; the two menu items below use their own click
                // listeners.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Same preferences file and key that TermsAgreeListener writes; false until the terms have
        // been accepted once.
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Context.MODE_PRIVATE);
        boolean isNoSearch = preferences.getBoolean("RadarNoSearch", false);
        if (!isNoSearch) {
            showTermsDialog();
        } else {
            showSearchDialog();
        }

        FrameLayout frameLayout = new FrameLayout(context);
        layoutManager = new LinearLayoutManager(context);
        fragmentView = frameLayout;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, 5, 0, 0);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        ActionBarMenu menu = actionBar.createMenu();
        // Both items share id 5, so onItemClick cannot tell them apart; each gets a direct click
        // listener instead.
        ActionBarMenuItem item = menu.addItem(5, R.drawable.ic_refresh_white_24dp);
        ActionBarMenuItem setting = menu.addItem(5, R.drawable.ic_settings_white_24dp);
        setting.setOnClickListener(new OpenSettingsClickListener(this));
        item.setOnClickListener(new RefreshClickListener(this));

        // Taps on rows reach RadarItemClickListener through RecyclerItemClickListener, which reads
        // radars by position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RadarItemClickListener(this, context)));

        // Added after the recycler, so it draws above it; it starts hidden, and when shown,
        // TouchBlockListener swallows touches that would reach the list.
        emptyLayout = new LinearLayout(context);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setVisibility(View.GONE);
        emptyLayout.setGravity(Gravity.CENTER);
        frameLayout.addView(emptyLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        emptyLayout.setOnTouchListener(new TouchBlockListener(this));

        TextView textView = new TextView(context);
        textView.setText(LocaleController.getString("NoChats", R.string.NoChats));
        textView.setTextColor(0xff959595);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        emptyLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        textView = new TextView(context);
        String help = LocaleController.getString("NoChatsHelp", R.string.NoChatsHelp);
        // On large tablets the help text is joined onto one line by replacing each newline with a
        // space.
        if (AndroidUtilities.isTablet() && !AndroidUtilities.isSmallTablet()) {
            help = help.replace('\n', ' ');
        }
        textView.setText(help);
        textView.setTextColor(0xff959595);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(6), AndroidUtilities.dp(8), 0);
        textView.setLineSpacing(AndroidUtilities.dp(2), 1);
        emptyLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.VISIBLE);
        // Fine location is requested each time the view is created, since both the location post
        // and the searches need the device position.
        ActivityCompat.requestPermissions(getParentActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1);

        return fragmentView;
    }

    /**
     * Builds and shows the terms dialog with a gender choice. The first button is checked before
     * the listener is attached, so gender keeps its current value, which is 3 on a fresh fragment.
     * TermsAgreeListener then refuses until male or female is picked.
     */
    public void showTermsDialog() {
        final Dialog permissionsDialog = new Dialog(getParentActivity());
        permissionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelling closes it without agreeing, so the stored flag stays false and the terms come
        // back next time.
        permissionsDialog.setCancelable(true);
        permissionsDialog.setContentView(R.layout.alert_layout2);

        final Typeface typeface = Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/IRANSansMobile.ttf");
        TextView title = permissionsDialog.findViewById(R.id.title);
        title.setText(LocaleController.getString("TermsOfUse", R.string.TermsOfUse));

        TextView message = permissionsDialog.findViewById(R.id.message);
        message.setText(LocaleController.getString("TermsOfUseRadar", R.string.TermsOfUseRadar));

        TextView message2 = permissionsDialog.findViewById(R.id.message2);
        message2.setText(LocaleController.getString("SexSelection", R.string.SexSelection));

        TextView ok = permissionsDialog.findViewById(R.id.ok);
        ok.setText(LocaleController.getString("OKAgree", R.string.OKAgree));

        RelativeLayout buttonlay = permissionsDialog.findViewById(R.id.buttonlay);
        buttonlay.setBackgroundColor(Theme.getColor(Theme.key_player_button));

        final RadioGroup radioLayout = permissionsDialog.findViewById(R.id.sexChose);

        RadioButton noselect = permissionsDialog.findViewById(R.id.select);
        noselect.setText(LocaleController.getString("NoSelected", R.string.NoSelected));

        RadioButton male = permissionsDialog.findViewById(R.id.male);
        male.setText(LocaleController.getString("male", R.string.male));

        RadioButton famale = permissionsDialog.findViewById(R.id.famale);
        famale.setText(LocaleController.getString("female", R.string.female));

        radioLayout.check(R.id.select);
        radioLayout.setOnCheckedChangeListener(new GenderSelectListener(this));


        noselect.setTypeface(typeface);
        male.setTypeface(typeface);
        famale.setTypeface(typeface);
        message.setTypeface(typeface);
        message2.setTypeface(typeface);
        ok.setTypeface(typeface);
        title.setTypeface(typeface);
        RelativeLayout okLayout = permissionsDialog.findViewById(R.id.buttonOk);
        // Agreement is handled by TermsAgreeListener, which also dismisses this dialog.
        okLayout.setOnClickListener(new TermsAgreeListener(this, permissionsDialog));
        permissionsDialog.show();
    }

    /**
     * Builds the search dialog with a distance seek bar and three gender buttons whose labels do
     * not follow their ids' names; SearchGenderListener holds the real mapping. The dialog is
     * built on every call but shown only after the terms are accepted.
     */
    public void showSearchDialog() {
        final Dialog searchDialog = new Dialog(getParentActivity());
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setCancelable(true);
        searchDialog.setContentView(R.layout.alert_layout);

        final Typeface typeface = Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/IRANSansMobile.ttf");
        TextView title = searchDialog.findViewById(R.id.title);
        title.setText(LocaleController.getString("Radar", R.string.Radar));
        TextView Tdistance = searchDialog.findViewById(R.id.message);
        Tdistance.setText(LocaleController.getString("SetDistance", R.string.SetDistance));

        TextView ok = searchDialog.findViewById(R.id.ok);
        ok.setText(LocaleController.getString("Search", R.string.Search));

        TextView message2 = searchDialog.findViewById(R.id.message2);
        message2.setText(LocaleController.getString("SexSelection2", R.string.SexSelection2));

        TextView distanceNumber = searchDialog.findViewById(R.id.distanceNumber);
        // distanceKM is the label DistanceSeekListener rewrites; distanceNumber only receives the
        // font.
        TextView distanceKM = searchDialog.findViewById(R.id.distanceKM);

        RelativeLayout buttonlay = searchDialog.findViewById(R.id.buttonlay);
        buttonlay.setBackgroundColor(Theme.getColor(Theme.key_player_button));

        final RadioGroup radioLayout = searchDialog.findViewById(R.id.sexChose);

        RadioButton male = searchDialog.findViewById(R.id.select);
        male.setText(LocaleController.getString("male2", R.string.male2));

        RadioButton famale = searchDialog.findViewById(R.id.male);
        famale.setText(LocaleController.getString("female2", R.string.female2));

        RadioButton nomatter = searchDialog.findViewById(R.id.famale);
        nomatter.setText(LocaleController.getString("NoMatter", R.string.NoMatter));

        // The preselected first button matches gender 1, which is set below when this dialog is
        // shown. The listener is attached after the check, so it does not fire here.
        radioLayout.check(R.id.select);
        radioLayout.setOnCheckedChangeListener(new SearchGenderListener(this));

        // distance keeps its current value, 5 on a fresh fragment, until the bar reports a change.
        final SeekBar distance = searchDialog.findViewById(R.id.distance);
        distance.setOnSeekBarChangeListener(new DistanceSeekListener(this, distanceKM));

        male.setTypeface(typeface);
        famale.setTypeface(typeface);
        nomatter.setTypeface(typeface);
        message2.setTypeface(typeface);
        Tdistance.setTypeface(typeface);
        ok.setTypeface(typeface);
        title.setTypeface(typeface);
        distanceKM.setTypeface(typeface);
        distanceNumber.setTypeface(typeface);
        RelativeLayout okLayout = searchDialog.findViewById(R.id.buttonOk);
        // SearchClickListener starts the request and dismisses this dialog.
        okLayout.setOnClickListener(new SearchClickListener(this, searchDialog));

        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("SitoTg_sh", Context.MODE_PRIVATE);
        boolean isNoSearch = preferences.getBoolean("RadarNoSearch", false);
        if (isNoSearch) {
            // Also overwrites a value left from an earlier dialog, such as 3 from choosing "no
            // matter", so each opening starts from the checked first button.
            gender = 1;
            searchDialog.show();
        } else {
            // Terms not yet accepted: the search dialog just built is dropped, and
            // TermsAgreeListener calls back here after acceptance.
            showTermsDialog();
        }

    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        listener = null;
    }

    /**
     * Delegates to the layout that holds this screen, taken in createView, so createView must have
     * run first.
     */
    @Override
    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        return actionBarLayout.presentFragment(fragment, removeLast, forceWithoutAnimation, true, false);
    }

}
