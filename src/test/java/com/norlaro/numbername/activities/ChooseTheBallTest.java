/*
 * Opens Choose the Ball from the home screen and plays rounds on it. The tests read which ball the
 * heading asks for and check the spoken prompt, then tap wrong and right balls, Next, Home and the
 * hint. Round state is read from three things: whether each of the ten ball buttons is clickable,
 * the resource each drawable was made from, and which of the hint and Next buttons is visible.
 */
package com.norlaro.numbername.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlaro.numbername.Clips;
import com.norlaro.numbername.Launch;
import com.norlaro.numbername.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTheBallTest {
    /**
     * Ball n is BALLS[n - 1]; ball(n) relies on this one-based mapping.
     */
    private static final int[] BALLS = {R.id.main_image_1, R.id.main_image_2, R.id.main_image_3, R.id.main_image_4,
            R.id.main_image_5, R.id.main_image_6, R.id.main_image_7, R.id.main_image_8, R.id.main_image_9, R.id.main_image_10};
    private ChooseTheBall game;

    /** Opens the game as the home screen does. */
    @Before
    public void setUp() {
        Clips.install();
        game = Launch.open(ChooseTheBall.class, Launch.fromHome(R.id.id_choose_the_ball_image));
    }

    private ImageButton ball(int n) {
        return game.findViewById(BALLS[n - 1]);
    }

    private String picture(int n) {
        // Names a drawable by the resource it was made from, so pictures compare by name, such as
        // a plain ball against its "_paint" form.
        int id = shadowOf(ball(n).getDrawable()).getCreatedFromResId();
        return game.getResources().getResourceEntryName(id);
    }

    /** The N of "choose the N Ball", after checking that N is asked for aloud. */
    private int target() {
        String heading = ((TextView) game.findViewById(R.id.main_cat_head_text)).getText().toString();
        // The pattern allows only 1 to 10, so the third word of the heading, split on spaces, is
        // always the number.
        assertTrue(heading, heading.matches("choose the ([1-9]|10) Ball"));
        int n = Integer.parseInt(heading.split(" ")[2]);
        // The prompt must be the newest clip made, so this only holds while nothing else has
        // played since the round was dealt.
        assertEquals("find_the_" + n + "_ball", Clips.last());
        return n;
    }

    private void assertRoundOpen() {
        for (int i = 1; i <= 10; i++) {
            assertTrue(ball(i).isClickable());
            assertEquals(picture(1), picture(i));
        }
        assertFalse(picture(1).endsWith("_paint"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.main_cat_hint_button).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.main_cat_next_button).getVisibility());
    }

    @Test
    public void aRoundIsWonOnlyByTheNthBallAndNextDealsAnother() {
        int n = target();
        assertRoundOpen();
        String plain = picture(1);

        // n % 10 + 1 is always a ball other than n and still in 1 to 10: for n = 10 it gives 1,
        // for n = 3 it gives 4.
        ball(n % 10 + 1).performClick();
        assertEquals("number_quiz_oo_try_again", Clips.last());
        assertRoundOpen();

        ball(n).performClick();
        assertEquals("number_names_well_done", Clips.last());
        for (int i = 1; i <= 10; i++) {
            assertEquals(i == n ? plain + "_paint" : plain, picture(i));
            assertFalse(ball(i).isClickable());
        }
        assertEquals(View.INVISIBLE, game.findViewById(R.id.main_cat_hint_button).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.main_cat_next_button).getVisibility());

        game.findViewById(R.id.main_cat_next_button).performClick();
        target();
        assertRoundOpen();

        game.findViewById(R.id.main_cat_home_button).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void hintShakesOnlyTheNthBall() {
        int n = target();
        game.findViewById(R.id.main_cat_hint_button).performClick();
        for (int i = 1; i <= 10; i++) {
            if (i == n) {
                // Only the asked-for ball gets a repeating animation; every other ball has no
                // animation at all.
                assertTrue(ball(i).getAnimation().getRepeatCount() > 0);
            } else {
                assertNull(ball(i).getAnimation());
            }
        }
    }
}
