/*
 * Exercises the video classes over Robolectric's shadow media player. The first test registers
 * media for one URL so the wrapper can prepare and play it, and records each listener call through
 * a dynamic proxy. It then opens an unregistered URL and expects an error event. The second test
 * checks that VideoManager returns one shared instance and that a play without a callback succeeds
 * and fills the extras. It also checks that, with no X5 video core, a play with a callback fails,
 * results are not forwarded and the decode type is empty.
 */
package video.player;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.callback.Callback;
import sdk.browser.api.video.callback.VideoCallback;

/** The X5 video wrappers: the player wrapper over the media core, the manager's play request, the utils bridge. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * The proxy listener fills this in call order, and each test gets its own list because JUnit
     * builds a new instance for every test.
     */
    private final List<String> events = new ArrayList<>();

    /** Records each event the player reports, with its first argument. */
    private final PlayerWrapper.PlayerEventListener listener = (PlayerWrapper.PlayerEventListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{PlayerWrapper.PlayerEventListener.class},
            (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[0])) ? null : null);

    @Test
    public void wrapperPlaysAKnownVideoAndReportsAnUnknownOne() {
        String url = "http://127.0.0.1/help.mp4";
        // Registers the URL as media 5000 ms long with no preparation delay; none.mp4 is left
        // unregistered, so the shadow player has nothing for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PlayerWrapper player = new PlayerWrapper(new MediaPlayerCore());
        player.setListener(listener);
        player.open(url, new Bundle());
        // Runs the queued preparation, so onPrepared is recorded before play() is called.
        idle();
        player.play();
        assertTrue(player.isPlaying());
        player.setVolume(0.5f);
        assertEquals(0.5f, player.getVolume(), 0f);
        player.stop();
        player.open("http://127.0.0.1/none.mp4", null);
        player.release();
        // play and release add no entries, while the volume change, stop and the failed open each
        // add one after onPrepared.
        assertEquals(List.of("onPrepared", "onVolumeChanged 0.5", "onStopped", "onError open"), events);
    }

    @Test
    public void managerOpensTheVideoAndRefusesACallbackWithoutTheEngine() {
        VideoManager manager = VideoManager.getInstance(RuntimeEnvironment.getApplication());
        // A null context on the second call still returns the first instance.
        assertSame(manager, VideoManager.getInstance(null));
        Bundle extra = new Bundle();
        // With no callback, play returns true and writes the URL and callMode 1 into the given
        // extras.
        assertTrue(manager.play("http://127.0.0.1/help.mp4", extra, null));
        assertEquals("http://127.0.0.1/help.mp4", extra.getString("videoUrl"));
        assertEquals(1, extra.getInt("callMode"));
        List<Integer> results = new ArrayList<>();
        VideoCallback callback = new VideoCallback() {
            public void setCallback(Callback c) { }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { results.add(requestCode); }
        };
        // No X5 video core is installed here.
        assertFalse(manager.isReady());
        // With isReady false, a play that carries a callback fails, and the onActivityResult below
        // never reaches that callback.
        assertFalse(manager.play(null, extra, callback));
        manager.onActivityResult(7, 0, null);
        assertTrue(results.isEmpty());
        assertEquals("", new VideoUtilsBridge(null).getDecodeType(RuntimeEnvironment.getApplication()));
    }
}
