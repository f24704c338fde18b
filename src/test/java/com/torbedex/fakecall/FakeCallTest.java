/*
 * Robolectric tests that drive the screens as a user would: the launcher home opens the
 * incoming-call screen, whose Accept leads to the call screen and Decline back home, and End call
 * there also returns home. Helpers click views by their text, read the screens' private fields by
 * reflection and idle the main looper so that posted ad loads and timed counter updates take
 * effect.
 */
package com.torbedex.fakecall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest
{
    @Before
    public void media()
    {
        // Every media source gets a 1000 ms duration and no preparation delay, so the shadowed
        // players on both screens can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void press(Activity activity, String word)
    {
        ArrayList<View> found = new ArrayList<>();
        // Matching is case-insensitive and by substring, and the first match in tree order is
        // clicked; no match makes get(0) throw IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void assertOpened(Activity activity, Class<?> next)
    {
        // This consumes the next started intent; if nothing was started, the null ends in a
        // NullPointerException rather than a failed assertion.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertSoundLoopsUnderBanner(Activity activity, int sound)
    {
        MediaPlayer ring = ReflectionHelpers.getField(activity, "ring");
        // The shadow records the resource id the player was created from, so the expected sound is
        // compared by id.
        assertEquals(sound, shadowOf(ring).getSourceResId());
        assertTrue(ring.isPlaying());
        assertTrue(ring.isLooping());
        // The banner's loadAd paints a gray background, so a non-null background shows that the
        // banner request was made.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    static void assertPressShowsInterstitialAndOpens(Activity activity, String word, Class<?> next)
    {
        press(activity, word);
        assertOpened(activity, next);
        // The interstitial load is posted to the main looper, so its show log can only appear once
        // pending tasks run here.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("InterstitialAd");
        assertEquals(1, shown.size());
        assertEquals("shown: " + activity.getString(R.string.admob_publisher_interstitial_id), shown.get(0).msg);
    }

    static void assertCounterShows(activity2 call, String time, long millis) throws InterruptedException
    {
        TextView counter = call.findViewById(R.id.counter);
        // Polls in 20 ms steps of real time, because the screen's java.util.Timer runs on its own
        // thread; with millis 500 there are at most 25 tries.
        for (long waited = 0; waited < millis && !time.contentEquals(counter.getText()); waited += 20)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout this fails and reports the last text the counter held.
        assertEquals(time, counter.getText().toString());
    }

    // The start (README): opens the LAUNCHER activity as a phone does and saves its screen as target/screen.png.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOpensHomeScreenWhoseButtonStartsTheIncomingCall() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving the LAUNCHER activity from the manifest, instead of naming a class, checks
        // which activity the manifest actually declares.
        String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity home = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must exist there or
        // the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(main.class, home.getClass());
        press(home, "Incoming call");
        assertOpened(home, MainActivity.class);
    }

    @Test
    public void incomingCallRingsInALoopUnderTheBanner()
    {
        assertSoundLoopsUnderBanner(Robolectric.setupActivity(MainActivity.class), R.drawable.galaxy_s7);
    }

    @Test
    public void acceptShowsTheInterstitialAndOpensTheCallScreen()
    {
        assertPressShowsInterstitialAndOpens(Robolectric.setupActivity(MainActivity.class), "Accept", activity2.class);
    }

    @Test
    public void declineShowsTheInterstitialAndGoesHome()
    {
        assertPressShowsInterstitialAndOpens(Robolectric.setupActivity(MainActivity.class), "Decline", main.class);
    }

    @Test
    public void hangUpShowsTheInterstitialAndGoesHome()
    {
        assertPressShowsInterstitialAndOpens(Robolectric.setupActivity(activity2.class), "End call", main.class);
    }

    @Test
    public void callScreenPlaysTheVoiceAndCountsOneSecondEachSecond() throws Exception
    {
        ActivityController<activity2> controller = Robolectric.buildActivity(activity2.class).setup();
        activity2 call = controller.get();
        assertSoundLoopsUnderBanner(call, R.drawable.goku);
        // The first tick must arrive within half a second of setup, and the next within another
        // one and a half seconds.
        assertCounterShows(call, "00:00:01", 500);
        assertCounterShows(call, "00:00:02", 1500);
        controller.destroy();
        // Only a cancelled timer refuses a task before looking at it.
        assertThrows(IllegalStateException.class, () -> ReflectionHelpers.<Timer>getField(call, "timer").schedule(null, 0));
    }

    @Test
    public void counterRollsSecondsIntoMinutesAndMinutesIntoHours() throws Exception
    {
        activity2 call = Robolectric.setupActivity(activity2.class);
        // With ticks at 59, the next tick reaches 60 seconds and rolls into one minute, giving
        // "00:01:00" and then "00:01:01".
        ReflectionHelpers.setField(call, "ticks", 59);
        assertCounterShows(call, "00:01:00", 1500);
        assertCounterShows(call, "00:01:01", 1500);
        ReflectionHelpers.setField(call, "ticks", 59);
        // With minutes also at 59, one tick carries seconds into minutes and minutes into an hour,
        // giving "01:00:00".
        ReflectionHelpers.setField(call, "minutes", 59);
        assertCounterShows(call, "01:00:00", 1500);
    }

    @Test
    public void leavingACallScreenPausesItsSoundAndComingBackContinuesIt()
    {
        // Both screens keep their player in a field named "ring", so one loop checks each of them.
        for (Class<? extends Activity> screen : List.of(MainActivity.class, activity2.class))
        {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            MediaPlayer ring = ReflectionHelpers.getField(controller.get(), "ring");
            controller.pause();
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(ring).getState());
            controller.resume();
            assertTrue(ring.isPlaying());
            controller.destroy();
            // END is the state the shadowed player reaches once it has been released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
        }
    }
}
