/*
 * Runs SplashScreen in three cases: online, offline from the start, and going offline between
 * create and the first looper run. Each case must end by opening MainActivity and finishing. A
 * null active network makes every ad load fail, and only those offline paths pass the soyYo extra.
 */
package button.thememe.roblox.sound.board.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineShowsTheAdTurnsBlackAndOpensTheBoard() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the posted ad load and what follows it, so the background and the started board can
        // be checked.
        Host.idle();

        ColorDrawable background = (ColorDrawable) splash.findViewById(R.id.splash).getBackground();
        assertEquals(Color.BLACK, background.getColor());
        Intent board = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertNull(board.getStringExtra("soyYo"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineOpensTheBoardAfterTheDelay() throws Exception {
        setOffline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // While offline, nothing is started at setup; the board comes only after a wait.
        assertNull(Host.nextStarted());

        Intent board = null;
        // Waits in real time, checking every 100 ms for up to 5000 ms, without idling the looper.
        // If nothing is started by then, board stays null and the assertion below throws a
        // NullPointerException.
        for (int waited = 0; board == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            board = Host.nextStarted();
        }
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("creampie", board.getStringExtra("soyYo"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedLoadsOpenTheBoardAfterTheRetries() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        // Going offline after create still fails the loads, because connectivity is checked when
        // the posted load runs, not when the load is asked for.
        setOffline();
        Host.idle();

        // The failed loads and all that follows them ran inside the idle above, so the board is
        // already started.
        Intent board = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("creampie", board.getStringExtra("soyYo"));
        assertTrue(splash.isFinishing());
    }
}
