/*
 * Each test gets a freshly set-up board with its first ad load already answered, and checks it
 * only through views and started intents. Every started intent is taken with Host.nextStarted, so
 * each check also shows that nothing else was started in between.
 */
package button.thememe.roblox.sound.board.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The board: its rows, the press and release of a sound, and the header and footer buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The board has SOUNDS rows plus the header and the footer.
     */
    private static final int SOUNDS = 98;
    /**
     * Row 0 is the header, so this is index 38 of the sorted sound names, where impact_water
     * falls.
     */
    private static final int IMPACT_WATER_ROW = 39;

    private MainActivity activity;
    private RecyclerView board;

    @Before
    public void openBoard() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first interstitial load report back before a test starts.
        Host.idle();
        board = activity.findViewById(R.id.listaDeBotones);
    }

    private static void touch(View view, int action) {
        // Only the action varies; the times, position and meta state are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void listsHeaderEverySoundAndFooter() {
        assertEquals(SOUNDS + 2, board.getAdapter().getItemCount());
        assertTrue(Host.row(board, 0).findViewById(R.id.whatsapp) != null);
        TextView name = Host.row(board, IMPACT_WATER_ROW).findViewById(R.id.nombreBoton);
        // The label is the raw name upper-cased, with underscores as spaces.
        assertEquals("IMPACT WATER", name.getText().toString());
        assertTrue(Host.row(board, SOUNDS + 1).findViewById(R.id.twitter) != null);
    }

    /** About one release in eight shows the interstitial first; either way PlayActivity opens with the sound. */
    @Test
    public void pressDimsAndReleaseOpensPlayWithTheSound() {
        View button = Host.row(board, IMPACT_WATER_ROW).findViewById(R.id.button);
        boolean adShown = false;
        for (int release = 0; release < 300 && !adShown; release++) {
            touch(button, MotionEvent.ACTION_DOWN);
            assertEquals(0.5f, button.getAlpha(), 0f);
            touch(button, MotionEvent.ACTION_UP);
            assertEquals(1f, button.getAlpha(), 0f);
            // This is read before idle: a false adReady right after the release is taken as the
            // sign that this release showed the interstitial.
            adShown = !activity.getAdReady();
            // Runs the ad's open and close callbacks if it was shown, and then the reload, so the
            // next release finds a loaded ad.
            Host.idle();

            Intent play = Host.nextStarted();
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("impact_water", play.getStringExtra("name"));
            // A second null read shows that the release and the ad's close did not both start
            // PlayActivity.
            assertEquals(null, Host.nextStarted());
        }
        // At one release in eight, as the comment above gives, missing the ad 300 times in a row
        // has a chance of about 4 in 10^18.
        assertTrue(adShown);
    }

    @Test
    public void headerAndFooterButtonsSendTheirIntents() {
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        View header = Host.row(board, 0);

        header.findViewById(R.id.whatsapp).performClick();
        assertSharedTo("com.whatsapp", store);
        header.findViewById(R.id.facebook).performClick();
        assertSharedTo("com.facebook.katana", store);
        header.findViewById(R.id.rateUs).performClick();
        // Each click's intent is popped before the next click, so every assertion reads the intent
        // that its own click started.
        assertEquals(store, Host.nextStarted().getDataString());
        Host.row(board, SOUNDS + 1).findViewById(R.id.twitter).performClick();
        assertEquals("https://twitter.com/ExampleStudio", Host.nextStarted().getDataString());
    }

    private static void assertSharedTo(String app, String store) {
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app, send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));
    }
}
