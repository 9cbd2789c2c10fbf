/*
 * Each pass opens the intent the last screen started. It answers a consent form if one is showing,
 * and Dexter's request if the screen is Dexter's, then takes the next started intent. The loop
 * stops once the opened screen is MainActivity. Posted callbacks only run inside Host.open and
 * Host.idle, so those calls are what move the app from step to step.
 */
package button.thememe.roblox.sound.board.craft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app from its launcher under Robolectric, opening each activity it
 * starts, and prints each screen up to the board. The user's answers: the location permission is
 * granted, and the consent form's choice is the system property "consent" (an index, default 0).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.registerSounds();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity screen;
        do {
            screen = Host.open(next);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // Only the latest dialog is checked, and only while it shows, so a form already
            // answered on an earlier screen is not clicked again.
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            if (form != null && form.isShowing()) {
                // For example, -Dconsent=1 picks the second item; an index past the offered items
                // throws at items[choice].
                int choice = Integer.getInteger("consent", 0);
                CharSequence[] items = shadowOf(form).getItems();
                System.out.println("Consent form: " + Arrays.toString(items) + ", picked: " + items[choice]);
                shadowOf(form).clickOnItem(choice);
                Host.idle();
                System.out.println("Stored ad type: " + new AdPreferences(screen).getAdType());
            }
            if (screen instanceof DexterActivity) {
                System.out.println("Location permission asked: granted");
                Host.answerPermission(screen, true);
            }
            // If a screen starts nothing, next is null and the following Host.open fails with a
            // NullPointerException.
            next = Host.nextStarted();
        } while (!(screen instanceof MainActivity));
        RecyclerView board = screen.findViewById(R.id.listaDeBotones);
        // Row 0 is the header and the last row is the footer, so with 100 rows, positions 1 to 98
        // are printed.
        for (int position = 1; position < board.getAdapter().getItemCount() - 1; position++) {
            TextView name = Host.row(board, position).findViewById(R.id.nombreBoton);
            System.out.println("Board: " + name.getText());
        }
    }
}
