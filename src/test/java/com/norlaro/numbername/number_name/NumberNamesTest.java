/*
 * Opens the Number Names menu from the home screen and plays one question on each of its three
 * levels. The easy level plays a counting prompt and then an animal clip and offers two choices;
 * medium and hard show a number in words and offer three. Each question checks that a wrong choice
 * only says try again. The right choice opens a dialog showing the digits and the words with
 * praise, and closing that dialog deals a new question with its clip.
 */
package com.norlaro.numbername.number_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.numbername.Clips;
import com.norlaro.numbername.Launch;
import com.norlaro.numbername.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberNamesTest {
    /**
     * Each word sits at its value, from One at 1 to Nineteen at 19, and the empty first entry
     * keeps the indices aligned.
     */
    private static final List<String> WORDS = Arrays.asList("", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen",
            "Eighteen", "Nineteen");
    /**
     * Twenty sits at 2 through Ninety at 9 and Hundred at 10, so each stands for its index times
     * 10.
     */
    private static final List<String> TENS = Arrays.asList("", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety", "Hundred");

    /** The number a child reads in words such as "Forty Two". */
    private static int value(String words) {
        int n = 0;
        for (String word : words.split(" ")) {
            // For "Forty Two", Forty is not in WORDS, so it adds 4 * 10, and then Two adds 2,
            // giving 42; "Hundred" alone gives 10 * 10 = 100.
            n += WORDS.contains(word) ? WORDS.indexOf(word) : TENS.indexOf(word) * 10;
        }
        return n;
    }

    private Activity openLevel(Activity menu, int button, String clip, Class<? extends Activity> level, String soundKey, String sound) {
        menu.findViewById(button).performClick();
        assertEquals(clip, Clips.last());
        Clips.finish();
        // peek leaves the intent queued, so Launch.open can still take it with
        // getNextStartedActivity.
        assertEquals(sound, shadowOf(menu).peekNextStartedActivity().getStringExtra(soundKey));
        Activity quiz = Launch.open(level, shadowOf(menu).getNextStartedActivity());
        assertEquals(sound, ((TextView) quiz.findViewById(R.id.id_main_sound_button)).getText().toString());
        assertEquals(sound.equals("1"), Clips.named("bg_sound").isPlaying());
        return quiz;
    }

    /**
     * Checks the question on screen and the clip it plays, answers it wrong, then right, and taps
     * the dialog for the next question.
     */
    private void answerWrongThenRight(Activity quiz, int word, int... options) {
        String question = ((TextView) quiz.findViewById(word)).getText().toString();
        int n = value(question);
        // Two options means the easy level: its number must be 1 to 10, and it plays the counting
        // prompt first and an animal clip once that prompt ends.
        if (options.length == 2) {
            assertTrue(question, n >= 1 && n <= 10);
            assertEquals("number_names_count_the", Clips.last());
            assertNotNull(((ImageView) quiz.findViewById(R.id.main_cat_question_image)).getDrawable());
            Clips.finish();
            assertTrue(Clips.last().startsWith("number_names_animal_"));
        } else {
            assertEquals("number_" + n, Clips.last());
        }
        Button right = null;
        Button wrong = null;
        for (int option : options) {
            Button button = quiz.findViewById(option);
            if (button.getText().toString().equals(String.valueOf(n))) {
                // Exactly one option may show the number; all others are wrong, and the last one
                // scanned is the one tapped.
                assertNull("one right answer", right);
                right = button;
            } else {
                wrong = button;
            }
        }

        wrong.performClick();
        assertEquals("number_quiz_oo_try_again", Clips.last());
        // A wrong tap opens no dialog and leaves the question as it was.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(question, ((TextView) quiz.findViewById(word)).getText().toString());

        right.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(String.valueOf(n), ((TextView) dialog.findViewById(R.id.id_dialog_text_number_word)).getText().toString());
        assertEquals(question, ((TextView) dialog.findViewById(R.id.id_dialog_text_number_name)).getText().toString());
        assertEquals("number_names_well_done", Clips.last());
        // On the easy level the praise is followed by the clip of the number itself.
        if (options.length == 2) {
            Clips.finish();
            assertEquals("number_" + n, Clips.last());
        }

        dialog.findViewById(R.id.id_main_layout_dialog_right).performClick();
        assertFalse(dialog.isShowing());
        // Clears the latest-dialog record, so the next level's wrong tap is again checked against
        // no dialog at all.
        ShadowDialog.reset();
        String nextQuestion = ((TextView) quiz.findViewById(word)).getText().toString();
        // The new question plays its prompt at once: the counting prompt on easy, or otherwise the
        // clip of the new number.
        assertEquals(options.length == 2 ? "number_names_count_the" : "number_" + value(nextQuestion), Clips.last());
    }

    @Test
    public void theMenuOpensEachLevelWithItsSoundAndEachLevelAsksItsNumbers() {
        Clips.install();
        Activity menu = Launch.open(NumberNameCategoryList.class, Launch.fromHome(R.id.id_number_name_image));

        Activity easy = openLevel(menu, R.id.id_number_name_easy, "number_names_easy_button",
                NumberNameCategoryListEasy.class, "number_easy_sound", "1");
        answerWrongThenRight(easy, R.id.main_cat_head_text, R.id.main_option_one_button, R.id.main_option_two_button);
        Activity medium = openLevel(menu, R.id.id_number_name_medium, "number_names_medium_button",
                NumberNameCategoryListMedium.class, "number_medium_sound", "1");
        answerWrongThenRight(medium, R.id.main_cat_question_text,
                R.id.main_option_one_button, R.id.main_option_two_button, R.id.main_option_three_button);

        // Sound turned off in the menu must reach the hard level as "0", with its music not
        // playing.
        menu.findViewById(R.id.id_main_sound_button).performClick();
        Activity hard = openLevel(menu, R.id.id_number_name_hard, "number_names_hard_button",
                NumberNameCategoryListHard.class, "number_hard_sound", "0");
        answerWrongThenRight(hard, R.id.main_cat_question_text,
                R.id.main_option_one_button, R.id.main_option_two_button, R.id.main_option_three_button);

        menu.findViewById(R.id.id_main_home_button).performClick();
        assertTrue(menu.isFinishing());
    }
}
