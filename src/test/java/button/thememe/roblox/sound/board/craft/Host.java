/*
 * Collects the Robolectric steps the tests repeat: opening an activity from a started intent,
 * running the main looper, popping the next started intent, answering a permission request and
 * reaching a board row. open and answerPermission end with idle, so the ad and consent callbacks a
 * screen posted have run when they return.
 */
package button.thememe.roblox.sound.board.craft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The host's part, for the tests and the start: it opens what the app starts, as Android would. */
final class Host {
    private Host() {
    }

    /** Robolectric has no audio: every sound gets media info, as a device's decoder would give. */
    static void registerSounds() {
        // Every source gets a 1000 ms duration and no preparation delay. Without a provider,
        // Robolectric's player rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk the started intents in
        // order and give null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, shows and resumes the activity that the intent names, then runs what it posted. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent fails here with a
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Answers the permission request of Dexter's activity as the user would. */
    static void answerPermission(Activity dexter, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        if (grant) {
            // Granting at the application as well lets later permission checks see the grant, not
            // only this callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Robolectric shows no system dialog, so the result is delivered by calling the activity's
        // callback directly.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Scrolls the board to the row and returns its view. */
    static View row(RecyclerView board, int position) {
        board.scrollToPosition(position);
        idle();
        // The lookup gives null for a row that was not bound, and this line then throws.
        return board.findViewHolderForAdapterPosition(position).itemView;
    }
}
