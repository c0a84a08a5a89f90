/*
 * Drives the Connect the Number screens, one per shape, by dragging from corner number to corner
 * number on the layout that draws the lines. Closing a shape in order hides that layout and shows
 * the finished shape. It then plays praise, then the shape's name clip, and only after that shows
 * Next. Next finishes the screen and starts the following shape, wrapping from the triangle back
 * to the cone, with the sound setting carried in the "sound_variable" extra.
 */
package com.norlaro.numbername.connect_number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaro.numbername.Clips;
import com.norlaro.numbername.Drawing;
import com.norlaro.numbername.Launch;
import com.norlaro.numbername.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConnectTheNumberTest {
    private static final int[] NUMBERS = {R.id.main_image_1, R.id.main_image_2, R.id.main_image_3, R.id.main_image_4};
    private Activity screen;

    /** Opens the cone as the home screen's Connect the Number button does. */
    @Before
    public void setUp() {
        Clips.install();
        screen = Launch.open(ConnectTheNumberCone.class, Launch.fromHome(R.id.id_connect_the_numbers));
    }

    private void drag(int from, int to) {
        Drawing.drag(screen.findViewById(R.id.RelativeLayout), screen.findViewById(NUMBERS[from - 1]), screen.findViewById(NUMBERS[to - 1]));
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void eachShapeClosesInOrderAndNextGoesRoundTheRingWithTheSound() {
        String[] shapes = {"cone", "kite", "rectangle", "square", "triangle"};
        Class<? extends Activity>[] ring = new Class[] {ConnectTheNumberCone.class, ConnectTheNumberKite.class, ConnectTheNumberRectangle.class,
                ConnectTheNumberSquare.class, ConnectTheNumberTriangle.class, ConnectTheNumberCone.class};
        String sound = "1";
        for (int s = 0; s < 5; s++) {
            TextView soundButton = screen.findViewById(R.id.id_main_sound_button);
            assertEquals(sound, soundButton.getText().toString());
            assertEquals(sound.equals("1"), Clips.named("bg_sound").isPlaying());
            int corners = shapes[s].equals("triangle") ? 3 : 4;
            // drag(n, n % corners + 1) joins 1-2, 2-3, 3-4 and 4-1 for four corners, or 1-2, 2-3
            // and 3-1 for the triangle, closing the loop back at corner 1.
            for (int n = 1; n <= corners; n++) {
                assertEquals(View.INVISIBLE, visibility(R.id.main_image_shape));
                drag(n, n % corners + 1);
            }
            assertEquals(View.VISIBLE, visibility(R.id.main_image_shape));
            assertEquals(View.INVISIBLE, visibility(R.id.RelativeLayout));
            assertEquals("number_names_well_done", Clips.last());
            // Next stays hidden while the praise plays; once that clip ends, the shape's name
            // plays and Next appears.
            assertEquals(View.INVISIBLE, visibility(R.id.id_main_next_button));
            Clips.finish();
            assertEquals("connect_number_" + shapes[s], Clips.last());
            assertEquals(View.VISIBLE, visibility(R.id.id_main_next_button));

            // Sound is turned off on the kite, so the test checks that "0" is passed on through
            // every later shape, including the wrap back to the cone.
            if (s == 1) {
                soundButton.performClick();
                sound = "0";
                assertEquals(sound, soundButton.getText().toString());
                assertFalse(Clips.named("bg_sound").isPlaying());
            }
            screen.findViewById(R.id.id_main_next_button).performClick();
            assertTrue(screen.isFinishing());
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(sound, next.getStringExtra("sound_variable"));
            // ring has a sixth entry so that s + 1 reaches the cone again after the triangle.
            screen = Launch.open(ring[s + 1], next);
        }
        assertEquals("0", ((TextView) screen.findViewById(R.id.id_main_sound_button)).getText().toString());
        assertFalse(Clips.named("bg_sound").isPlaying());
    }

    @Test
    public void aDragOutOfOrderOrReleasedElsewhereDoesNotCount() {
        ViewGroup layout = screen.findViewById(R.id.RelativeLayout);
        // None of the first three drags count: two start on other corners than 1, and one is
        // released on the shape image, which is no number.
        drag(2, 3);
        drag(1, 3);
        Drawing.drag(layout, screen.findViewById(NUMBERS[0]), screen.findViewById(R.id.main_image_shape));
        drag(1, 2);
        drag(3, 4);
        drag(4, 1);
        assertEquals(View.INVISIBLE, visibility(R.id.main_image_shape));
        assertEquals(View.VISIBLE, visibility(R.id.RelativeLayout));
        // Only the music has been made so far, so no praise clip has played.
        assertEquals("bg_sound", Clips.last());

        // The 1-2 line still counts, but 3-4 and 4-1 were dropped for skipping 2-3, so the rest
        // redone in order closes the shape.
        drag(2, 3);
        drag(3, 4);
        drag(4, 1);
        assertEquals(View.VISIBLE, visibility(R.id.main_image_shape));
    }

    @Test
    public void leavingWhileThePraisePlaysStillShowsNextOnReturn() {
        // The kite is built directly with the sound extra so that its controller can pause and
        // resume it.
        ActivityController<ConnectTheNumberKite> kite = Robolectric.buildActivity(ConnectTheNumberKite.class,
                new Intent().putExtra("sound_variable", "1")).setup();
        screen = kite.get();
        for (int n = 1; n <= 4; n++) {
            drag(n, n % 4 + 1);
        }
        assertEquals("number_names_well_done", Clips.last());
        // If the praise runs out while the screen is paused, Next stays hidden. After resume and
        // another finish, the name clip plays and Next shows.
        kite.pause();
        Clips.finish();
        assertEquals(View.INVISIBLE, visibility(R.id.id_main_next_button));

        kite.resume();
        Clips.finish();
        assertEquals("connect_number_kite", Clips.last());
        assertEquals(View.VISIBLE, visibility(R.id.id_main_next_button));
    }
}
