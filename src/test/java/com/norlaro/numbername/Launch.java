package com.norlaro.numbername;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norlaro.numbername.activities.HomeScreen;

import org.robolectric.Robolectric;

/** Opens screens the way the app does. */
public final class Launch {
    /** Taps a game button on the home screen and, once its clip has ended, returns the intent it started. */
    public static Intent fromHome(int button) {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The game starts only after the button's clip ends, so finish() runs before the intent is
        // read.
        home.findViewById(button).performClick();
        Clips.finish();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Starts the screen that the intent names, as Android would, and lays it out. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails at once if the intent names a screen other than the one about to be built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs posted work so views have their places before a test drags across them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
