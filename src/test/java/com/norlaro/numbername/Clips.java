package com.norlaro.numbername;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric's MediaPlayer.create returns null unless it is told how long a clip lasts. This
 * gives every clip a short length and keeps each player the app makes, so a test can tell which
 * raw clip played and let it finish. The looping background music is given ten minutes, as
 * Robolectric spins for seconds each time a looping clip wraps.
 */
public final class Clips {
    private static final int LENGTH_MS = 100;
    private static final List<MediaPlayer> created = new ArrayList<>();

    public static void install() {
        // Players kept from an earlier test would make last() and named() answer with a stale
        // clip, so each install starts empty.
        created.clear();
        DataSource music = DataSource.toDataSource("android.resource://com.norlaro.numbername/" + R.raw.bg_sound);
        // The second argument is the preparation delay. At zero, clips are ready at once. Every
        // source but the music lasts LENGTH_MS, so finish() can end them all.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(source.equals(music) ? 600_000 : LENGTH_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
    }

    /** The raw resource name of the newest clip made, e.g. "number_names_well_done". */
    public static String last() {
        // Throws if no player was made since install, as the list is then empty.
        int id = shadowOf(created.get(created.size() - 1)).getSourceResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** The newest player made from the named raw clip. */
    public static MediaPlayer named(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "com.norlaro.numbername");
        // Searches from the newest, so a clip made twice gives its latest player.
        for (int i = created.size() - 1; i >= 0; i--) {
            if (shadowOf(created.get(i)).getSourceResId() == id) {
                return created.get(i);
            }
        }
        throw new AssertionError("no clip " + name + " was made");
    }

    /** Lets every playing clip reach its end, so completion listeners run. */
    public static void finish() {
        // One millisecond past LENGTH_MS, so every short clip already started reaches its end. The
        // ten-minute music keeps playing.
        ShadowLooper.idleMainLooper(LENGTH_MS + 1, TimeUnit.MILLISECONDS);
    }
}
