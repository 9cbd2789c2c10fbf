/*
 * Activity that asks the consent library for a consent status update, then hands over to
 * PermisionActivity. Success and failure go the same way, so this screen only shows its layout
 * while the request runs.
 */
package button.thememe.roblox.sound.board.craft;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class Chapuza extends AppCompatActivity {
   /**
    * finish() takes this activity off the back stack, so pressing back from the permission screen
    * does not return here.
    */
   public final void goToPermission() {
      Intent intent = new Intent(this.getBaseContext(), PermisionActivity.class);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_chapuza);
      ConsentInformation information = ConsentInformation.getInstance(this.getBaseContext());
      String[] publisherIds = new String[]{"pub-0000000000000000"};
      ConsentInfoUpdateListener listener = new ConsentInfoUpdateListener() {
         @Override
         public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            Chapuza.this.goToPermission();
         }

         @Override
         public void onFailedToUpdateConsentInfo(String errorDescription) {
            Chapuza.this.goToPermission();
         }
      };
      // The request runs asynchronously, so onCreate returns first. Navigation happens later in
      // one of the two callbacks, whichever the library calls.
      information.requestConsentInfoUpdate(publisherIds, listener);
   }
}
