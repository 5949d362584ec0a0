/*
 * Robolectric tests that drive the app's screens the way a user would and check what each tap
 * leads to. The start() helper builds a fresh MainScreen into the shared screen field, and tap(),
 * shown() and the direct findViewById calls all read that field, so every test except the splash
 * test calls start() first. tap() clicks and then drains the main looper, which runs work the app
 * or the ad stubs post, such as interstitial loads and show callbacks. Results are read from the
 * fragment in R.id.ContainerView, from the activity starts recorded by the shadow application,
 * from ShadowWebView, from toasts and from ShadowLog. handle() registers a fake app for a view
 * link, which changes which intent the app chooses to start.
 */
package com.elnorel.englishconnect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Only the share test uses this, and it checks it with endsWith, so any text in front of the
     * link in the shared message passes.
     */
    private static final String PLAY_LINK =
            "https://play.google.com/store/apps/details?id=com.elnorel.englishconnect2";

    /**
     * getNextStartedActivity on its shadow takes the next recorded start off a queue, so each
     * start can be asserted only once.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainScreen screen;

    @Test
    public void splashStartsMainScreenAfterThreeSecondsAndFinishes() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).create();
        // The main looper is paused under Robolectric, so idleFor moves its clock forward. Nothing
        // started at 2999 ms shows the splash does not leave early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(app).getNextStartedActivity());

        // One more millisecond reaches 3000 ms, the earliest moment the next assertion accepts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void mainScreenIsImmersiveAndShowsTheTermChoice() {
        start();
        assertTrue(shown() instanceof MainTerm_Frag);
        // Only the two flags are masked out, so other system UI flags the screen sets do not
        // affect the check.
        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    @Test
    public void termChoiceOpensEachTermMenuAndItsBackButtonReturns() {
        start();
        tap(R.id.btn_Term1);
        assertTrue(shown() instanceof MainScreen_Frag);
        tap(R.id.btn_Back_s1);
        assertTrue(shown() instanceof MainTerm_Frag);

        tap(R.id.btn_Term2);
        assertTrue(shown() instanceof MainScreen2_Frag);
        tap(R.id.btn_Back_s2);
        assertTrue(shown() instanceof MainTerm_Frag);
    }

    @Test
    public void unitListsOpenEachUnitPdfAndGoBackToTheirTermMenu() {
        start();
        // Column 0 is the term button, column 1 the theme list, column 2 its back button, and
        // columns 3 onward are unit buttons. The unit counter is never reset. Row 0 checks unit0
        // to unit3, row 1 unit4 to unit6, row 2 unit7 to unit9 and row 3 unit10 to unit12, for
        // 4+3+3+3 = 13.
        int[][] lists = { // term, theme list, its back button, then its unit buttons
                {R.id.btn_Term1, R.id.btn_Them1, R.id.btn_Back_th1, R.id.btn_Un0, R.id.btn_Un1, R.id.btn_Un2, R.id.btn_Un3},
                {R.id.btn_Term1, R.id.btn_Them2, R.id.btn_Back_th2, R.id.btn_Un4, R.id.btn_Un5, R.id.btn_Un6},
                {R.id.btn_Term2, R.id.btn_Them3, R.id.btn_Back_th3, R.id.btn_Un7, R.id.btn_Un8, R.id.btn_Un9},
                {R.id.btn_Term2, R.id.btn_Them4, R.id.btn_Back_th4, R.id.btn_Un10, R.id.btn_Un11, R.id.btn_Un12}};
        Class<?>[] listClasses = {MainThem1_Frag.class, MainThem2_Frag.class, MainThem3_Frag.class, MainThem4_Frag.class};
        int unit = 0;
        for (int i = 0; i < lists.length; i++) {
            tap(lists[i][0]);
            // The term menu class is kept so the theme list's back button can be checked against
            // it.
            Class<?> menu = shown().getClass();
            tap(lists[i][1]);
            assertEquals(listClasses[i], shown().getClass());
            for (int b = 3; b < lists[i].length; b++, unit++) {
                tap(lists[i][b]);
                assertEquals("unit" + unit + ".pdf", shown().getArguments().getString("keyName"));
                tap(R.id.btn_back_pdfview);
            }
            tap(lists[i][2]);
            assertEquals(menu, shown().getClass());
            // Rows 0 and 1 hang under Term1 and rows 2 and 3 under Term2, so this picks the
            // matching back button to reach the term choice before the next row.
            tap(i < 2 ? R.id.btn_Back_s1 : R.id.btn_Back_s2);
        }
        assertEquals(13, unit);
    }

    @Test
    public void readerLoadsEachLessonAndGoesBackToItsList() {
        start();
        // Each row pairs an asset name with the list fragment that the reader's back button must
        // return to.
        Object[][] lessons = {{"st1.pdf", MainScreen_Frag.class}, {"st2.pdf", MainScreen2_Frag.class},
                {"unit0.pdf", MainThem1_Frag.class}, {"unit1.pdf", MainThem1_Frag.class},
                {"unit2.pdf", MainThem1_Frag.class}, {"unit3.pdf", MainThem1_Frag.class},
                {"unit4.pdf", MainThem2_Frag.class}, {"unit5.pdf", MainThem2_Frag.class},
                {"unit6.pdf", MainThem2_Frag.class}, {"unit7.pdf", MainThem3_Frag.class},
                {"unit8.pdf", MainThem3_Frag.class}, {"unit9.pdf", MainThem3_Frag.class},
                {"unit10.pdf", MainThem4_Frag.class}, {"unit11.pdf", MainThem4_Frag.class},
                {"unit12.pdf", MainThem4_Frag.class}};
        for (Object[] lesson : lessons) {
            Bundle args = new Bundle();
            args.putString("keyName", (String) lesson[0]);
            // commitNow puts the reader on screen directly, with no menus or ads, so only the load
            // and the back button are tested.
            screen.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ContainerView, PdfView_Frag.class, args).commitNow();
            // The PDFView stub logs with Log.e when an asset cannot be opened or lacks the PDF
            // header. Any entry at Log.ERROR or above fails, and the message names the lesson.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                assertTrue(lesson[0] + ": " + item.msg, item.type < Log.ERROR);
            }
            tap(R.id.btn_back_pdfview);
            assertEquals(lesson[0].toString(), lesson[1], shown().getClass());
        }
    }

    @Test
    public void loadedInterstitialIsShownBeforeThePdfOtherwiseThePdfOpensAtOnce() {
        start();
        // The interstitial stub posts onAdLoaded to the main looper, and tap() idles it, so the ad
        // is ready before the story button is clicked.
        tap(R.id.btn_Term1); // the menu's interstitial loads
        // Clicks here do not idle. The stub's show() posts its callbacks, so the menu stays on
        // screen until the looper runs.
        screen.findViewById(R.id.btn_Story1).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown() instanceof MainScreen_Frag);
        // Idling runs the posted callbacks: shown, then dismissed. The dismissal is what brings up
        // the reader.
        shadowOf(Looper.getMainLooper()).idle(); // the ad is shown, then dismissed
        assertEquals("st1.pdf", shown().getArguments().getString("keyName"));

        screen.findViewById(R.id.btn_back_pdfview).performClick();
        // Only pending fragment transactions run here, not the looper, so the menu's posted ad
        // load has not yet delivered an ad when the story is clicked again.
        screen.getSupportFragmentManager().executePendingTransactions(); // no interstitial loaded yet
        screen.findViewById(R.id.btn_Story1).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals("st1.pdf", shown().getArguments().getString("keyName"));
    }

    @Test
    public void interstitialThatFailsToShowStillOpensThePdf() {
        int[][] paths = {{R.id.btn_Term1, R.id.btn_Story1}, {R.id.btn_Term2, R.id.btn_Story2},
                {R.id.btn_Term1, R.id.btn_Them1, R.id.btn_Un0}, {R.id.btn_Term1, R.id.btn_Them2, R.id.btn_Un4},
                {R.id.btn_Term2, R.id.btn_Them3, R.id.btn_Un7}, {R.id.btn_Term2, R.id.btn_Them4, R.id.btn_Un10}};
        String[] pdfs = {"st1.pdf", "st2.pdf", "unit0.pdf", "unit4.pdf", "unit7.pdf", "unit10.pdf"};
        // While this static is set, every show() reports onAdFailedToShowFullScreenContent instead
        // of shown and dismissed. The finally block clears it so later tests in the same JVM get
        // ads that show.
        InterstitialAd.showError = new AdError();
        try {
            for (int i = 0; i < paths.length; i++) {
                // Each path starts from a new MainScreen, so each path begins at the term choice.
                start();
                for (int id : paths[i]) {
                    tap(id); // each menu's interstitial has loaded before its button is tapped
                }
                assertEquals(pdfs[i], shown().getArguments().getString("keyName"));
            }
        } finally {
            InterstitialAd.showError = null;
        }
    }

    @Test
    public void privacyPolicyLoadsWithJavaScriptAndBackStartsMainScreen() {
        start();
        tap(R.id.btn_Policy);
        assertTrue(shown() instanceof MainPp_Frag);
        WebView web = screen.findViewById(R.id.WebViewPp);
        assertEquals("https://privacy.example/policy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        tap(R.id.btn_Back_Pp);
        // Back from the policy starts the MainScreen activity anew, rather than only swapping a
        // fragment.
        assertEquals(MainScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookOpensTheAppPageWhenHandledElseTheWebPage() {
        start();
        tap(R.id.btn_face);
        // No app is registered for the fb link yet, so the web page link is the one the screen
        // must start.
        assertEquals("https://www.facebook.com/pages/000000000000000", shadowOf(app).getNextStartedActivity().getDataString());

        handle("fb://page/000000000000000");
        tap(R.id.btn_face);
        assertEquals("fb://page/000000000000000", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheMarketElseThePlayPageElseToasts() {
        start();
        // With checkActivities on, startActivity throws when nothing resolves the intent, as on a
        // device. So nothing is recorded and the app has to show its toast.
        shadowOf(app).checkActivities(true);
        tap(R.id.btn_Rate);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());

        handle("http://play.google.com/store/apps/details?id=com.elnorel.englishconnect2");
        tap(R.id.btn_Rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.elnorel.englishconnect2",
                shadowOf(app).getNextStartedActivity().getDataString());

        // Once both links resolve, the market link wins, which shows it is tried before the web
        // link.
        handle("market://details?id=com.elnorel.englishconnect2");
        tap(R.id.btn_Rate);
        assertEquals("market://details?id=com.elnorel.englishconnect2", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersAPlainTextWithThePlayLinkInAChooser() {
        start();
        tap(R.id.btn_Share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(PLAY_LINK));
    }

    private void start() {
        // setup() takes the activity through create, start and resume. The idle then runs work
        // those steps posted, such as ad loads.
        screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // The fragment now in the container, or null if the container is empty.
        return screen.getSupportFragmentManager().findFragmentById(R.id.ContainerView);
    }

    /** Installs an app that opens this view link. */
    private void handle(String uri) {
        // isDefault and an ActivityInfo in another package make this look like a separate
        // installed app. It resolves only a VIEW intent for this exact URI, so other links still
        // have no handler.
        ResolveInfo info = new ResolveInfo();
        info.isDefault = true;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
