/*
 * Robolectric tests that drive the radar screen through its dialogs against a local RadarServer.
 * Each test starts a fresh server and activity, takes RadarFragment as the first fragment on the
 * stack, and stops the server afterwards. RadarNoSearch in the SitoTg_sh preferences decides
 * whether the terms dialog or the search dialog opens. Replies come back asynchronously, so await
 * polls while idling the main looper.
 */
package com.tools.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.LaunchActivity;

import radarservice.RadarServer;

@RunWith(RobolectricTestRunner.class)
public class RadarFragmentTest {
    /**
     * The toast text the fragment shows both for an empty result and for a failed request, as the
     * service tests check.
     */
    static final String NOBODY = "کاربری در این فاصله پبدا نشد!";
    RadarServer server;
    LaunchActivity activity;
    RadarFragment fragment;

    @Before
    public void launch() throws Exception {
        server = new RadarServer();
        activity = RadarStart.launch(server);
        fragment = (RadarFragment) activity.actionBarLayout.fragmentsStack.get(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SitoTg_sh", Context.MODE_PRIVATE);
    }

    /**
     * The most recently shown dialog, which after each step is the one on top.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(int id) {
        dialog().findViewById(id).performClick();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep, about 5 s, and idles the main looper each time so
     * posted callbacks run; the final assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Picks a gender radio button and confirms the terms; it is done once the server has stored a
     * user, which only a post does.
     */
    void agree(int gender) throws InterruptedException {
        click(gender);
        click(R.id.buttonOk);
        await(() -> !server.users.isEmpty());
    }

    /**
     * kmNorth moves the user north of the launch fix at 35.6892, 51.389, taking one degree of
     * latitude as 111.195 km, so 3 km adds about 0.02698 degrees.
     */
    void addUser(String id, String name, String gender, double kmNorth) {
        Map<String, String> user = new HashMap<>();
        user.put("user_id", id);
        user.put("first_name", name);
        user.put("username", name.toLowerCase());
        user.put("gender", gender);
        user.put("lat", String.valueOf(35.6892 + kmNorth / 111.195));
        user.put("lng", "51.389");
        server.users.put(id, user);
    }

    /** Opens the search dialog with the terms accepted. */
    void openSearch() {
        // true skips the terms dialog, so showSearchDialog opens the search dialog directly.
        prefs().edit().putBoolean("RadarNoSearch", true).commit();
        fragment.showSearchDialog();
    }

    /** With the terms accepted, searches within km for the search dialog's radio button. */
    Dialog search(int km, int genderButton) throws InterruptedException {
        openSearch();
        Dialog searchDialog = dialog();
        ((SeekBar) searchDialog.findViewById(R.id.distance)).setProgress(km);
        click(genderButton);
        click(R.id.buttonOk);
        // The loading dialog closes both on a reply and on a failure; by then the search dialog
        // must already be dismissed.
        await(() -> !fragment.loadingDialog.isShowing());
        assertFalse(searchDialog.isShowing());
        return searchDialog;
    }

    ActionBar actionBar() {
        return RadarStart.actionBar(activity);
    }

    @Test
    public void opensWithTermsFirstThenSearch() {
        assertEquals("Radar", actionBar().getTitle());
        assertEquals("Terms of use", ((TextView) dialog().findViewById(R.id.title)).getText());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        prefs().edit().putBoolean("RadarNoSearch", true).commit();
        RadarStart.launch(server);
        assertEquals("Radar", ((TextView) dialog().findViewById(R.id.title)).getText());
    }

    @Test
    public void backFinishes() {
        actionBar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingPostsUserAndOpensSearch() throws Exception {
        Dialog terms = dialog();
        agree(R.id.male);
        Map<String, String> posted = server.users.get("7");
        assertEquals("1", posted.get("gender"));
        assertEquals("Ali", posted.get("first_name"));
        assertEquals("ali", posted.get("username"));
        assertEquals("empty", posted.get("address"));
        assertEquals(35.6892, Double.parseDouble(posted.get("lat")), 1e-9);
        assertTrue(prefs().getBoolean("RadarNoSearch", false));
        assertFalse(terms.isShowing());
        assertTrue(dialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.distance));
        assertEquals(1, fragment.gender);
    }

    @Test
    public void genderMappings() {
        click(R.id.famale);
        assertEquals(2, fragment.gender);
        click(R.id.select);
        assertEquals(3, fragment.gender);
        openSearch();
        assertEquals(1, fragment.gender);
        click(R.id.male);
        assertEquals(2, fragment.gender);
        click(R.id.famale);
        assertEquals(3, fragment.gender);
        click(R.id.select);
        assertEquals(1, fragment.gender);
    }

    @Test
    public void agreeingWithoutGenderIsRefused() throws Exception {
        click(R.id.buttonOk);
        assertEquals("لطفا جنسیت خودتان را انتخاب کنید !", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertTrue(server.users.isEmpty());
        assertFalse(prefs().getBoolean("RadarNoSearch", false));
    }

    @Test
    public void noUsernameSendsNothing() throws Exception {
        UserConfig.getInstance(0).getCurrentUser().username = "";
        click(R.id.famale);
        click(R.id.buttonOk);
        Thread.sleep(200);
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void searchListsNearUsersOfTheGender() throws Exception {
        addUser("2", "Sara", "2", 3);
        addUser("3", "Mina", "2", 50);
        addUser("4", "Reza", "1", 3);
        Dialog searchDialog = search(10, R.id.male);
        assertEquals(10f, fragment.distance, 0);
        assertEquals("10", ((TextView) searchDialog.findViewById(R.id.distanceKM)).getText());
        assertEquals(1, fragment.radars.size());
        assertEquals("sara", fragment.radars.get(0).getUsername());
        search(10, R.id.famale);
        assertEquals(2, fragment.radars.size());
    }

    @Test
    public void emptyReplyKeepsOldList() throws Exception {
        addUser("2", "Sara", "2", 3);
        search(10, R.id.male);
        RecyclerView.Adapter<?> shown = fragment.recyclerView.getAdapter();
        search(1, R.id.male);
        assertEquals(NOBODY, ShadowToast.getTextOfLatestToast());
        assertEquals(shown, fragment.recyclerView.getAdapter());
    }

    @Test
    public void serviceDownGivesToast() throws Exception {
        server.stop();
        search(10, R.id.famale);
        assertEquals(NOBODY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorStatusClosesLoadingWithToast() throws Exception {
        RadarFragment.serviceUrl = server.url() + "gone/";
        search(10, R.id.male);
        search(10, R.id.famale);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(NOBODY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noFixRequestsLocation() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        openSearch();
        click(R.id.buttonOk);
        assertEquals(1, shadowOf(manager).getRequestLocationUpdateListeners().size());
    }

    @Test
    public void tapOpensChat() throws Exception {
        addUser("2", "Sara", "2", 3);
        addUser("3", "Nobody", "2", 3);
        server.users.get("3").put("username", "");
        search(10, R.id.male);
        tap(0);
        assertEquals("open chat @" + fragment.radars.get(0).getUsername(),
                ShadowLog.getLogsForTag("MessagesController").get(0).msg);
        tap(1);
        assertEquals("این مخاطب قابل دسترسی نیست !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("MessagesController").size());
    }

    /**
     * Sends a down and an up at the same time and at one point inside the row, which the detector
     * reads as a single tap; idling first lets the RecyclerView lay out its rows.
     */
    void tap(int row) {
        shadowOf(Looper.getMainLooper()).idle();
        View child = fragment.recyclerView.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        float y = child.getTop() + 1;
        fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        fragment.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
    }

    @Test
    public void refreshReopensDialog() throws Exception {
        // Child 2 of the action bar is its menu, after the back image and the title; refresh is
        // the menu's first item.
        View refresh = ((ViewGroup) actionBar().getChildAt(2)).getChildAt(0);
        Dialog terms = dialog();
        refresh.performClick();
        assertNotSame(terms, dialog());
        assertNull(dialog().findViewById(R.id.distance));
        agree(R.id.male);
        Dialog search = dialog();
        refresh.performClick();
        assertNotSame(search, dialog());
        assertNotNull(dialog().findViewById(R.id.distance));
    }

    @Test
    public void settingsShowsAndResetsTerms() {
        prefs().edit().putBoolean("RadarNoSearch", true).commit();
        ((ViewGroup) actionBar().getChildAt(2)).getChildAt(1).performClick();
        assertEquals("Radar settings", actionBar().getTitle());
        assertEquals(2, activity.actionBarLayout.fragmentsStack.size());
        ((ViewGroup) ((ViewGroup) actionBar().getParent()).getChildAt(1)).getChildAt(0).performClick();
        assertFalse(prefs().getBoolean("RadarNoSearch", true));
        actionBar().getChildAt(0).performClick();
        assertEquals("Radar", actionBar().getTitle());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void milesToKm() {
        // 5 miles at 1.609344 km per mile is 8.04672 km; the 1e-3 tolerance allows a rounded
        // factor.
        assertEquals(8.0467, fragment.milesToKm(5), 1e-3);
    }
}
