/*
 * Drives the app's screens under Robolectric, starting each screen the way Android would from the
 * intents the app fires. Tests check the shared state in Static_Variable and Static_ads. Each test
 * begins from reset, which zeroes the topic count and loads a fresh interstitial, so every test
 * starts with a loaded ad and a count of 0. Helpers build a screen, follow the last started
 * intent, press dialog buttons and then run the main looper, and build two-finger touch events for
 * pinch checks. The first tests cover each job the user sees; the later ones cover the edge rules
 * those jobs depend on.
 */
package pritario.naturaltherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pritario.naturaltherapy.Activity.DetailActivity;
import pritario.naturaltherapy.Activity.FirstSplashActivity;
import pritario.naturaltherapy.Activity.FloatingActivity;
import pritario.naturaltherapy.Activity.MainActivity;
import pritario.naturaltherapy.Activity.SplashActivity;
import pritario.naturaltherapy.Activity.UpcharActivity;
import pritario.naturaltherapy.Static_Variables.Static_Variable;
import pritario.naturaltherapy.Static_Variables.Static_ads;

/** One test for each job of the app, then the rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Static_Variable.totalCount = 0;
        // A freshly loaded ad reports isLoaded true, which the interstitial tests count on before
        // each topic.
        Static_ads.load_interstitial();
    }

    Intent next() {
        // Takes the oldest started intent not yet taken, or null when none is left; each call uses
        // up one.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the screen that the app asked for last, as Android would. */
    <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next();
        // Fails at once if the app started a screen other than the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Passing the intent lets the new screen read the extras the app put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    MainActivity main() {
        return start(MainActivity.class);
    }

    DetailActivity detail() {
        // Opens one topic from a fresh home menu; follow then starts the DetailActivity it asked
        // for.
        main().onJodo(null);
        return follow(DetailActivity.class);
    }

    void finishedToMain(Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen must both finish and start a new MainActivity, so back never reveals an old
        // home menu.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    static void press(AlertDialog alert, int button) {
        alert.getButton(button).performClick();
        // Dialog button clicks post their dismiss work to the main looper, so idling runs it
        // before the test checks any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two-finger moves on a view, the fingers a span apart at each step. */
    static void pinch(View view, float... spans) {
        for (float span : spans) {
            touch(view, MotionEvent.ACTION_MOVE, span);
        }
    }

    /** A two-finger event of the given action, the second finger a span from the first. */
    static void touch(View view, int action, float span) {
        // Two pointers with ids 0 and 1; the distinct ids make Android treat them as separate
        // fingers.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The first finger stays at the origin, so the distance between the fingers equals span.
        at[1].x = span;
        // Down time and event time are 0, the pointer count is 2, and the x and y precision are 1;
        // the other fields are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void launchShowsBothSplashesThenTheHomeMenu() {
        // Clearing the ad first shows that the first splash loads a new one.
        Static_ads.mInterstitialAd = null;
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        assertTrue(Static_ads.mInterstitialAd.isLoaded());
        // Nothing may start before the first 1500 ms delay has passed.
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        SplashActivity splash = follow(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        follow(MainActivity.class);
        // The second splash must finish once it has opened the home menu.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMenuButtonsOpenTheTopicsTheyName() {
        List<Button> buttons = Launch.buttons(main().getWindow().getDecorView());
        // Thirteen topic buttons are expected. Each click must store its own label as the header
        // and start a screen.
        assertEquals(13, buttons.size());
        for (Button button : buttons) {
            button.performClick();
            assertEquals(button.getText().toString(), Static_Variable.header);
            assertNotNull(next());
        }
    }

    @Test
    public void topicShowsItsHeaderAndHtmlBodyInTheAppFonts() {
        MainActivity main = main();
        main.onPet(null);
        // Opening one topic adds one to the count that decides when the interstitial shows.
        assertEquals(1, Static_Variable.totalCount);
        assertTrue(main.isFinishing());
        DetailActivity detail = follow(DetailActivity.class);
        TextView head = detail.findViewById(R.id.header), body = detail.findViewById(R.id.details);
        assertEquals(main.getString(R.string.h_pet), head.getText().toString());
        assertEquals(Html.fromHtml(main.getString(R.string.pet)).toString(), body.getText().toString());
        // The header and the body are expected to use different typefaces.
        assertNotSame(head.getTypeface(), body.getTypeface());
        assertTrue(detail.findViewById(R.id.ad_view) instanceof PublisherAdView);
    }

    @Test
    public void pinchZoomsTheBody() {
        TextView body = detail().findViewById(R.id.details);
        float size = body.getTextSize();
        // Spans of 400 then 420 give a ratio of 420 / 400 = 1.05, so the text grows by 5%.
        pinch(body, 400, 420);
        assertEquals(size * 1.05f, body.getTextSize(), 0.01f);
        // Pointer index 1, shifted into the action, marks the second finger as the one lifting or
        // landing.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(body, MotionEvent.ACTION_POINTER_UP | second, 420);
        // The second finger lands again at 200. A move at 200 must then leave the size alone, so
        // the new span starts a fresh baseline and is not read as a jump from 420.
        touch(body, MotionEvent.ACTION_POINTER_DOWN | second, 200);
        pinch(body, 200);
        assertEquals(size * 1.05f, body.getTextSize(), 0.01f);
    }

    @Test
    public void backFromEachScreenStartsAFreshHomeMenu() {
        Activity detail = detail();
        // The tulsi button queues an UpcharActivity intent, which follow then takes inside the
        // array below.
        main().onTulsi(null);
        for (Activity screen : new Activity[] {detail, follow(UpcharActivity.class), start(FloatingActivity.class)}) {
            screen.onBackPressed();
            finishedToMain(screen);
        }
        // The about screen's floating button must also lead back to a fresh home menu.
        Activity about = start(FloatingActivity.class);
        about.findViewById(R.id.float_action).performClick();
        finishedToMain(about);
    }

    @Test
    public void remedyListOpensEachRemedysText() {
        MainActivity main = main();
        main.onGharelu(null);
        UpcharActivity upchar = follow(UpcharActivity.class);
        assertEquals(main.getString(R.string.h_gharelu), ((TextView) upchar.findViewById(R.id.header)).getText().toString());
        ExpandableListView list = upchar.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String[] titles = main.getResources().getStringArray(R.array.gharelu_titles);
        assertEquals(titles.length, adapter.getGroupCount());
        // Each group is expected to be a Parent whose toString is the remedy's title.
        Parent<?> remedy = (Parent<?>) adapter.getGroup(0);
        assertEquals(titles[0], remedy.toString());
        assertFalse(remedy.isInitiallyExpanded());
        list.expandGroup(0);
        // Idling lets the list lay out the expanded child, which then sits at view index 1, right
        // below group 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(remedy.getChildList().get(0), ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void floatingButtonOpensAndClosesTheMenu() {
        MainActivity main = main();
        View menu = main.findViewById(R.id.floating_main_layout);
        FloatingActionButton fab = main.findViewById(R.id.float_action);
        // The menu starts hidden; each click on the floating button toggles it and swaps the
        // button's icon.
        assertEquals(View.GONE, menu.getVisibility());
        fab.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(R.drawable.fab_on, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(R.drawable.fab_off, shadowOf(fab.getDrawable()).getCreatedFromResId());
        // With the menu open, back is expected to close it without raising the exit dialog.
        fab.performClick();
        main.onBackPressed();
        assertEquals(View.GONE, menu.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backAsksAndYesShowsTheAdAndExits() {
        MainActivity main = main();
        main.onBackPressed();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(alert).getMessage().toString());
        press(alert, DialogInterface.BUTTON_POSITIVE);
        // The ad no longer reports loaded, which is the sign that show ran.
        assertFalse(Static_ads.mInterstitialAd.isLoaded());
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitFromTheMenuShowsTheAdAndQuits() {
        MainActivity main = main();
        main.findViewById(R.id.fab_exit_RL).performClick();
        assertTrue(main.isFinishing());
        // Exit is expected to start a new MainActivity that finishes at once and leaves isQuit
        // back at false.
        MainActivity quitting = follow(MainActivity.class);
        assertTrue(quitting.isFinishing());
        assertFalse(MainActivity.isQuit);
        assertFalse(Static_ads.mInterstitialAd.isLoaded());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        MainActivity main = main();
        main.findViewById(R.id.fab_abt_RL).performClick();
        follow(FloatingActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MainActivity main = main();
        main.findViewById(R.id.fab_share_RL).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as an extra, so the checks below read it from
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=pritario.naturaltherapy"));
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStore() {
        MainActivity main = main();
        main.findViewById(R.id.fab_rateus_RL).performClick();
        assertEquals("market://details?id=pritario.naturaltherapy", next().getDataString());
        main.findViewById(R.id.fab_more_RL).performClick();
        // More apps is expected to open a store search rather than this app's page.
        assertTrue(next().getDataString().startsWith("market://search?"));
    }

    @Test
    public void interstitialShowsAfterThreeTopics() {
        // Three topics, each opened from a new home menu, with the ad still loaded before each
        // one.
        for (int i = 0; i < 3; i++) {
            assertTrue(Static_ads.mInterstitialAd.isLoaded());
            main().onKidney(null);
        }
        // The fourth home menu is expected to show the ad and reset the count to 0.
        main();
        assertFalse(Static_ads.mInterstitialAd.isLoaded());
        assertEquals(0, Static_Variable.totalCount);
    }

    // The rules that the jobs rest on.

    @Test
    public void withNoAdLoadedTheTopicCountKeepsGrowing() {
        // Uses up the ad first. With the count at 3 plus one topic, the next home menu finds no
        // loaded ad, so the count reaches 4 instead of going back to 0.
        Static_ads.mInterstitialAd.show();
        Static_Variable.totalCount = 3;
        main().onKidney(null);
        main();
        assertEquals(4, Static_Variable.totalCount);
    }

    @Test
    public void noOnlyClosesTheExitDialogAndYesExitsWithNoAd() {
        MainActivity main = main();
        main.onBackPressed();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // No must only close the dialog, leaving the ad loaded and the screen open.
        press(alert, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(alert.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(Static_ads.mInterstitialAd.isLoaded());
        // With the ad used up, Yes must still finish the screen.
        Static_ads.mInterstitialAd.show();
        main.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pinchSkipsStepsThatLeaveTheLimitsOrJump() {
        TextView body = detail().findViewById(R.id.details);
        float min = body.getTextSize();
        // A span going from 400 to 388 would shrink the text below the starting size, which these
        // tests treat as the minimum, so the size stays the same.
        pinch(body, 400, 388);
        assertEquals(min, body.getTextSize(), 0);
        // A sudden widening to 480 is expected to be skipped as a jump.
        pinch(body, 480);
        assertEquals(min, body.getTextSize(), 0);
    }

    @Test
    public void storeLinksFallBackToTheWebWithNoMarketApp() {
        // With this set, Robolectric resolves intents only to registered activities. Market links
        // then find no handler, and only the browser registered below can take http and https.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("web", "web.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        MainActivity main = main();
        main.findViewById(R.id.fab_rateus_RL).performClick();
        // With no market app, the store links are expected to fall back to web addresses.
        assertEquals("http://play.google.com/store/apps/details?id=pritario.naturaltherapy", next().getDataString());
        main.findViewById(R.id.fab_more_RL).performClick();
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/search?"));
    }

    @Test
    public void tulsiShowsItsOwnListNotTheHomeRemedies() {
        // Setting is_upchar to true first shows that the tulsi button sets the flag itself instead
        // of keeping the one it finds.
        Static_Variable.is_upchar = true;
        main().onTulsi(null);
        ExpandableListView list = follow(UpcharActivity.class).findViewById(R.id.list);
        String[] titles = app.getResources().getStringArray(R.array.tulsi_titles);
        assertEquals(titles.length, list.getExpandableListAdapter().getGroupCount());
        assertEquals(titles[0], list.getExpandableListAdapter().getGroup(0).toString());
    }
}
