/*
 * Checks the launch step, then PermisionActivity's consent form and Dexter's location request.
 * Screens are opened with Host.open and what they start is read from Host.nextStarted, so an
 * unread intent would be taken by the wrong check. The ad type stored through AdPreferences
 * persists across the openings within one test, which is what decides whether the form shows
 * again.
 */
package button.thememe.roblox.sound.board.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Chapuza, then PermisionActivity's consent and location permission steps. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Opens the next screen, which must be Dexter's, and answers it; returns the screen started after. */
    private static Intent answerDexter(boolean grant) throws Exception {
        Activity dexter = Host.open(Host.nextStarted());
        assertTrue(dexter instanceof DexterActivity);
        Host.answerPermission(dexter, grant);
        return Host.nextStarted();
    }

    private static PermisionActivity openPermission() throws Exception {
        return (PermisionActivity) Host.open(new Intent(RuntimeEnvironment.getApplication(), PermisionActivity.class));
    }

    @Test
    public void launchOpensPermissionStepAndFinishes() {
        Chapuza chapuza = Robolectric.buildActivity(Chapuza.class).setup().get();
        Host.idle();
        assertEquals(PermisionActivity.class.getName(), className(Host.nextStarted()));
        // Finishing keeps Chapuza off the back stack behind the permission step.
        assertTrue(chapuza.isFinishing());
    }

    @Test
    public void consentChoiceIsStoredAndOnlyPersonalizedSkipsTheForm() throws Exception {
        PermisionActivity activity = openPermission();
        AdPreferences prefs = new AdPreferences(activity);
        // Nothing is stored before the first choice.
        assertEquals("UNKNOWN", prefs.getAdType());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Item 1 is the second offered choice, which stores NON_PERSONALIZED.
        shadowOf(form).clickOnItem(1);
        Host.idle();
        assertEquals("NON_PERSONALIZED", prefs.getAdType());
        // A denied permission still leads to SplashScreen.
        assertEquals(SplashScreen.class.getName(), className(answerDexter(false)));
        assertTrue(activity.isFinishing());

        openPermission();
        AlertDialog secondForm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(secondForm.isShowing());
        shadowOf(secondForm).clickOnItem(0);
        Host.idle();
        assertEquals("PERSONALIZED", prefs.getAdType());
        // Its result is unused, but answering pops Dexter's start and the splash after it, so the
        // third round reads fresh intents.
        answerDexter(false);

        openPermission();
        // The same dialog is still the latest, so no new form was built: a stored PERSONALIZED
        // choice skips the form.
        assertSame(secondForm, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SplashScreen.class.getName(), className(answerDexter(false)));
    }

    @Test
    public void grantedPermissionOpensSplash() throws Exception {
        PermisionActivity activity = openPermission();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idle();
        assertEquals(SplashScreen.class.getName(), className(answerDexter(true)));
        assertTrue(activity.isFinishing());
    }
}
