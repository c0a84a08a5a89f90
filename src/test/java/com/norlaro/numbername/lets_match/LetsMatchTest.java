/*
 * Drives the four Let's Match screens, where lines are drawn from three number pictures to the
 * word pictures with the same numbers. The right word for each number is found by drawable name,
 * so the tests hold whatever order a screen deals its pictures in. Matching all three plays
 * praise, hides the layout's last child, animates the answers and shows Next. Next finishes the
 * screen and opens the following one, wrapping from the fourth to the first, with the sound
 * setting in an extra keyed by the target screen's number.
 */
package com.norlaro.numbername.lets_match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.numbername.Clips;
import com.norlaro.numbername.Drawing;
import com.norlaro.numbername.Launch;
import com.norlaro.numbername.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetsMatchTest {
    /**
     * QUESTIONS is indexed by a zero-based question number q, while ANSWERS is only scanned in
     * loops.
     */
    private static final int[] QUESTIONS = {R.id.i_question_1, R.id.i_question_2, R.id.i_question_3};
    private static final int[] ANSWERS = {R.id.i_answer_1, R.id.i_answer_2, R.id.i_answer_3};
    private Activity screen;

    /** Opens the first screen as the home screen's Let's Match button does. */
    @Before
    public void setUp() {
        Clips.install();
        screen = Launch.open(LetsMatchActivity1.class, Launch.fromHome(R.id.id_lets_match));
    }

    private String picture(int id) {
        int res = shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
        return screen.getResources().getResourceEntryName(res);
    }

    /** The answer that shows the word of question q's number, as a child would pair them. */
    private int wordFor(int q) {
        // The pair is found by swapping "_num" for "_word" in the question's drawable name and
        // looking for an answer with that exact name; if none matches, it throws rather than
        // guessing.
        String word = picture(QUESTIONS[q]).replace("_num", "_word");
        for (int answer : ANSWERS) {
            if (picture(answer).equals(word)) {
                return answer;
            }
        }
        throw new AssertionError("no word on screen for " + picture(QUESTIONS[q]));
    }

    private void drag(int q, int answer) {
        Drawing.drag(screen.findViewById(R.id.RelativeLayout), screen.findViewById(QUESTIONS[q]), screen.findViewById(answer));
    }

    private int nextVisibility() {
        return screen.findViewById(R.id.id_main_next_button).getVisibility();
    }

    @Test
    public void eachScreenIsSolvedAndNextGoesRoundTheRingWithTheSound() {
        Class<? extends Activity>[] ring = new Class[] {LetsMatchActivity1.class, LetsMatchActivity2.class,
                LetsMatchActivity3.class, LetsMatchActivity4.class, LetsMatchActivity1.class};
        String sound = "1";
        for (int s = 0; s < 4; s++) {
            TextView soundButton = screen.findViewById(R.id.id_main_sound_button);
            assertEquals(sound, soundButton.getText().toString());
            assertEquals(sound.equals("1"), Clips.named("bg_sound").isPlaying());
            int[] words = {wordFor(0), wordFor(1), wordFor(2)};
            for (int q = 0; q < 3; q++) {
                assertEquals(View.INVISIBLE, nextVisibility());
                drag(q, words[q]);
            }
            assertEquals("number_names_well_done", Clips.last());
            ViewGroup layout = screen.findViewById(R.id.RelativeLayout);
            // Once the screen is solved, the layout's last child is gone while the layout itself
            // stays visible.
            assertEquals(View.GONE, layout.getChildAt(layout.getChildCount() - 1).getVisibility());
            assertEquals(View.VISIBLE, layout.getVisibility());
            for (int answer : ANSWERS) {
                assertNotNull(screen.findViewById(answer).getAnimation());
            }
            assertEquals(View.VISIBLE, nextVisibility());

            if (s == 1) {
                soundButton.performClick();
                sound = "0";
                assertFalse(Clips.named("bg_sound").isPlaying());
            }
            screen.findViewById(R.id.id_main_next_button).performClick();
            assertTrue(screen.isFinishing());
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The key names the screen being opened, (s + 1) % 4 + 1, so screen 1 sends
            // "send_to_lm2" and screen 4 wraps round to "send_to_lm1".
            assertEquals(sound, next.getStringExtra("send_to_lm" + ((s + 1) % 4 + 1)));
            screen = Launch.open(ring[s + 1], next);
        }
        assertEquals("0", ((TextView) screen.findViewById(R.id.id_main_sound_button)).getText().toString());
    }

    @Test
    public void aDropOnTheWrongWordDoesNotCount() {
        int[] words = {wordFor(0), wordFor(1), wordFor(2)};
        // Question 0 dropped on question 1's word counts for nothing. The two right drops after it
        // still leave Next hidden, until question 0 is matched too.
        drag(0, words[1]);
        drag(1, words[1]);
        drag(2, words[2]);
        assertEquals(View.INVISIBLE, nextVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RelativeLayout).getVisibility());

        drag(0, words[0]);
        assertEquals(View.VISIBLE, nextVisibility());
    }

    @Test
    public void aDragCountsForTheNumberItStartedOnNotOneItPassesOver() {
        int[] words = {wordFor(0), wordFor(1), wordFor(2)};
        ViewGroup layout = screen.findViewById(R.id.RelativeLayout);
        // This drag starts on question 0 and passes over question 1 on its way to question 1's
        // word, so it does not count. The drag below does the reverse and ends on question 1's
        // word, so it counts and completes the screen.
        Drawing.drag(layout, screen.findViewById(QUESTIONS[0]), screen.findViewById(QUESTIONS[1]), screen.findViewById(words[1]));
        drag(0, words[0]);
        drag(2, words[2]);
        assertEquals(View.INVISIBLE, nextVisibility());

        Drawing.drag(layout, screen.findViewById(QUESTIONS[1]), screen.findViewById(QUESTIONS[0]), screen.findViewById(words[1]));
        assertEquals(View.VISIBLE, nextVisibility());
    }
}
