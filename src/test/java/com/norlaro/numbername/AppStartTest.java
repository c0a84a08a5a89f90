/*
 * Launches whatever activity the manifest marks as the launcher, then checks two cases. In
 * landscape it plays the splash video, and when that video completes it finishes itself and starts
 * the home screen, whose background music plays. In portrait the video is never given a source or
 * a completion listener.
 */
package com.norlaro.numbername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.VideoView;

import com.norlaro.numbername.activities.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Starts the app as Android does: the manifest's launcher activity, in landscape. This is also the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        // Must run before any activity is built, because players the app makes before it are not
        // recorded and Clips.named could not find them later.
        Clips.install();
    }

    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the intent's component, so the test follows whatever the
        // manifest declares. asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void theSplashVideoPlaysAndThenTheHomeScreenOpens() throws Exception {
        Activity splash = launch();
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.videoView));
        assertEquals("android.resource://com.norlaro.numbername/" + R.raw.splash_screen_video, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        System.out.println("Launched " + splash.getClass().getName() + ", playing " + video.getVideoURIString());

        // Ends the video by calling its completion listener directly with a null player, which is
        // what moves the splash on to the next screen.
        video.getOnCompletionListener().onCompletion(null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Robolectric only records the started intent, so the home screen is built from it here to
        // check that its music starts.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        assertTrue(Clips.named("bg_sound").isPlaying());
        System.out.println("After the video: " + home.getClass().getName() + " is up, its music playing");
    }

    @Test
    @Config(qualifiers = "port")
    public void inPortraitTheVideoDoesNotStart() throws Exception {
        ShadowVideoView video = shadowOf((VideoView) launch().findViewById(R.id.videoView));
        assertNull(video.getVideoURIString());
        assertNull(video.getOnCompletionListener());
        assertFalse(video.getCurrentVideoState() == ShadowVideoView.START);
    }
}
