/*
 * Receives the consent status update started by PermisionActivity. It either goes straight to the
 * location permission request or shows the consent form first.
 */
package button.thememe.roblox.sound.board.craft;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentListener implements ConsentInfoUpdateListener {
   final PermisionActivity activity;

   ConsentListener(PermisionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
      System.out.println("El estado es: " + consentStatus);
      // Only a status other than UNKNOWN and NON_PERSONALIZED, such as PERSONALIZED, skips the
      // form. A NON_PERSONALIZED user is shown the form again.
      if(consentStatus != ConsentStatus.UNKNOWN && consentStatus != ConsentStatus.NON_PERSONALIZED) {
         System.out.println("Debería estar aquí dentro");
         this.activity.requestLocationPermission();
      } else {
         this.activity.showConsentForm();
      }

   }

   @Override
   public final void onFailedToUpdateConsentInfo(String errorDescription) {
      // A failed update is treated like an unknown status, so the user still sees the form.
      this.activity.showConsentForm();
   }
}
