/*
 * Opens PlayActivity on impact_water and follows its player through Robolectric's MediaPlayer
 * shadow. It checks play, a replay while playing, a stop when the screen stops, a trip to
 * SplashScreen when the screen comes back, and release on destroy, and also the share button's
 * chooser. The sounds' media info is registered before setup because the player exists once setup
 * returns.
 */
package button.thememe.roblox.sound.board.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private ActivityController<PlayActivity> controller;
    private PlayActivity activity;

    @Before
    public void openPlay() {
        Host.registerSounds();
        Intent intent = new Intent().putExtra("name", "impact_water");
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void playRestartsWhilePlayingStopsWithTheScreenComingBackRestartsAtSplashAndDestroyReleases() throws Exception {
        // The player is read from the private mediaPlayer field, so renaming that field breaks
        // this test.
        Field field = PlayActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field.get(activity));

        activity.findViewById(R.id.buttonUapo).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // With a 1000 ms sound, 300 ms on the looper clock moves the position past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(player.getCurrentPositionRaw() > 0);
        activity.findViewById(R.id.buttonUapo).performClick();
        Host.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // A second press while playing starts over from 0 rather than pausing or stopping.
        assertEquals(0, player.getCurrentPositionRaw());

        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());

        controller.restart();
        // Coming back sends the user to SplashScreen and closes this screen.
        assertEquals(SplashScreen.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        controller.destroy();
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        activity.findViewById(R.id.share).performClick();

        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text carries the store link built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }
}
