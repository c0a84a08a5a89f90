/*
 * Exercises the home screen's buttons and dialogs. Each game button plays its name clip and starts
 * its game only after that clip ends, and a second tap replaces the game still waiting. The More
 * Apps popup opens the store only on a swipe right that is far and fast enough, and it closes on
 * any other swipe or a tap. The settings dialog offers rating and sharing. Swipes are built from
 * raw touch events so that their distance, duration and direction are exact. Started intents come
 * from the activity's shadow queue, and each getNextStartedActivity call removes one intent from
 * it.
 */
package com.norlaro.numbername.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.norlaro.numbername.Clips;
import com.norlaro.numbername.R;
import com.norlaro.numbername.connect_number.ConnectTheNumberCone;
import com.norlaro.numbername.lets_match.LetsMatchActivity1;
import com.norlaro.numbername.number_name.NumberNameCategoryList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HomeScreen home;

    @Before
    public void setUp() {
        Clips.install();
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    private Intent tapGame(int button, String clip) {
        home.findViewById(button).performClick();
        assertEquals(clip, Clips.last());
        // The queue must still be empty before the clip ends, so a game that opened at once on the
        // tap would fail here.
        assertNull("the game waits for its clip", shadowOf(home).getNextStartedActivity());
        Clips.finish();
        // Clips.finish runs the main looper past the clip's length, so the completion listener has
        // started the game by now.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachGameButtonSaysItsNameThenOpensItsGame() {
        assertTrue(Clips.named("bg_sound").isLooping());
        assertTrue(Clips.named("bg_sound").isPlaying());
        Animation fan = home.findViewById(R.id.id_fan_blade_image).getAnimation();
        assertEquals(Animation.INFINITE, fan.getRepeatCount());

        Intent game = tapGame(R.id.id_number_name_image, "sound_main_number_names_button");
        assertEquals(NumberNameCategoryList.class.getName(), game.getComponent().getClassName());
        game = tapGame(R.id.id_choose_the_ball_image, "sound_main_choose_the_ball");
        assertEquals(ChooseTheBall.class.getName(), game.getComponent().getClassName());
        game = tapGame(R.id.id_lets_match, "sound_main_lets_match");
        assertEquals(LetsMatchActivity1.class.getName(), game.getComponent().getClassName());
        // Let's Match and Connect the Number each get the sound setting under their own extra key,
        // as the string "1" for sound on.
        assertEquals("1", game.getStringExtra("send_to_lm1"));
        game = tapGame(R.id.id_connect_the_numbers, "sound_main_connect_the_number");
        assertEquals(ConnectTheNumberCone.class.getName(), game.getComponent().getClassName());
        assertEquals("1", game.getStringExtra("sound_variable"));
    }

    @Test
    public void aSecondTapCancelsTheFirstGame() {
        // Both taps land before either clip ends, so only the second game's intent should be
        // queued once the clips finish.
        home.findViewById(R.id.id_number_name_image).performClick();
        home.findViewById(R.id.id_choose_the_ball_image).performClick();
        Clips.finish();
        assertEquals(ChooseTheBall.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty now, so the first tap's game was dropped rather than started later.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Drags across the view from (200, 150) by dx, dy in ms milliseconds, in twenty even moves:
     * enough to fill Robolectric's velocity history, so no earlier drag is counted in.
     */
    private static void fling(View view, float dx, float dy, long ms) {
        long t0 = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 200, 150, 0));
        // Each step adds a twentieth of dx, dy and ms, so a drag of dx = 200 in 50 ms moves 10 px
        // per step, about 4000 px a second overall.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + ms * i / 20, MotionEvent.ACTION_MOVE, 200 + dx * i / 20, 150 + dy * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + ms, MotionEvent.ACTION_UP, 200 + dx, 150 + dy, 0));
    }

    private Dialog openMoreApps() {
        home.findViewById(R.id.id_main_more_apps_button).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void moreAppsOpensTheStoreOnASwipeRightAndOtherwiseCloses() {
        Dialog popup = openMoreApps();
        // A drag 200 px right in 50 ms, about 4000 px a second, passes both the distance and the
        // speed the popup needs.
        fling(popup.findViewById(R.id.popup_image), 200, 0, 50);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());
        assertFalse(popup.isShowing());

        popup = openMoreApps();
        // An upward fling of the same size only closes the popup, and so does a tap on the popup's
        // root layout; neither of them starts anything.
        fling(popup.findViewById(R.id.popup_image), 0, -200, 50);
        assertFalse(popup.isShowing());
        popup = openMoreApps();
        popup.findViewById(R.id.rl_popup).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aSwipeCountsOnlyPastItsDistanceAndSpeedAndGoesByTheLargerAxis() {
        Dialog popup = openMoreApps();
        View image = popup.findViewById(R.id.popup_image);
        fling(image, 80, 0, 40);       // fast but only 80 px
        fling(image, 200, 0, 2500);    // far but 80 px a second
        fling(image, -90, 60, 40);     // neither axis past 100 px
        assertTrue(popup.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The drag goes 150 px right and 120 px up, so both axes pass 100 px, and the larger
        // horizontal move makes it count as a swipe right.
        fling(image, 150, -120, 50);   // right wins over up
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(popup.isShowing());
    }

    @Test
    public void settingsRatesThisAppAndSharesItsLink() {
        home.findViewById(R.id.id_main_setting_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rate button also dismisses the dialog, so the settings button is tapped again to
        // reach share.
        dialog.findViewById(R.id.id_dialog_rate_button).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.norlaro.numbername", rate.getDataString());
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.id_main_setting_button).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_dialog_share_button).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so the send intent is read back from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.numbername", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Downloading This Application on Google Play  Number Names ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(dialog.isShowing());
    }
}
