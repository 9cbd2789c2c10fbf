/*
 * Gates the app's start behind ad consent and a location permission request before opening
 * SplashScreen. onCreate checks information.d(). If it is false, it goes straight to
 * requestLocationPermission; otherwise it requests a consent update and ConsentListener picks the
 * next step. showConsentForm saves the status chosen in the form into AdPreferences. Both the
 * form's close and error callbacks continue to requestLocationPermission, and both permission
 * outcomes end in openSplash.
 */
package button.thememe.roblox.sound.board.craft;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.net.MalformedURLException;
import java.net.URL;

public final class PermisionActivity extends AppCompatActivity {
   public ConsentForm consentForm;
   private AdPreferences adPrefs;

   /**
    * adPrefs is null until onCreate has created it, so this is only valid once onCreate has run.
    * The listener callbacks that call it run after that point.
    */
   public static final AdPreferences getAdPrefs(PermisionActivity activity) {
      return activity.adPrefs;
   }

   public final void showConsentForm() {
      URL privacyUrl;
      try {
         privacyUrl = new URL(this.getString(R.string.politicaPrivacidad));
      } catch (MalformedURLException e) {
         e.printStackTrace();
         // With a privacy-policy string that is not a valid URL, the form builder receives null
         // instead.
         privacyUrl = null;
      }

      this.consentForm = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
         @Override
         public void a() {
            PermisionActivity.this.consentForm.b();
         }

         @Override
         public void b() {
         }

         @Override
         public void onConsentFormClosed(ConsentStatus consentStatus, Boolean adFree) {
            // Stores the enum name. For example, PERSONALIZED is saved as "PERSONALIZED" and later
            // returned by getAdType in place of the "UNKNOWN" default.
            PermisionActivity.getAdPrefs(PermisionActivity.this).setAdType(consentStatus.name());
            PermisionActivity.this.requestLocationPermission();
         }

         @Override
         public void onConsentFormError(String errorDescription) {
            System.out.println("El error es: " + errorDescription);
            // The error is only reported. The flow still moves on to the permission request, so a
            // form failure never blocks the app.
            Toast.makeText(PermisionActivity.this.getBaseContext(), "Error, contacta con nosotros", Toast.LENGTH_SHORT).show();
            PermisionActivity.this.requestLocationPermission();
         }
      }).a().b().c().d();
      // The field has to be set before consentForm.a() runs, because the listener reads
      // consentForm rather than a captured local.
      this.consentForm.a();
   }

   public final void requestLocationPermission() {
      System.out.println("Entro aquí");
      // Runtime permissions exist from API 23 (M). Older versions grant permissions at install, so
      // they skip the request.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Dexter.withActivity(this).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
               System.out.println("No me ha dado persmisos");
               // Denial is not fatal: both outcomes open the splash screen, and callers only wait
               // for the user's choice.
               PermisionActivity.this.openSplash();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
               System.out.println("Me ha dado permisos");
               PermisionActivity.this.openSplash();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
               // Continues straight to the system dialog without showing any explanation first.
               token.continuePermissionRequest();
            }
         }).check();
      } else {
         System.out.println("Usuario con android < 6.0");
         this.openSplash();
      }
   }

   public final void openSplash() {
      Intent intent = new Intent(this.getBaseContext(), SplashScreen.class);
      this.startActivity(intent);
      // finish() removes this screen so back navigation from the splash screen does not reopen it.
      this.finish();
   }

   @Override
   protected final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_permission);
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // Passing FLAG_FULLSCREEN as both value and mask sets only that flag.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Created here, before any consent callback can call getAdPrefs.
      this.adPrefs = new AdPreferences(this);
      ConsentInformation information = ConsentInformation.getInstance(this.getBaseContext());
      boolean inEurope = information.d();
      System.out.println("Ahora el estado de europa es: " + inEurope);
      String[] publisherIds = new String[]{"pub-0000000000000000"};
      inEurope = information.d();
      // The branch uses the value read on the line above. Only when it is true does the activity
      // contact the consent service and possibly show the form.
      if(!inEurope) {
         this.requestLocationPermission();
      } else {
         System.out.println("Estas en europa");
         information.requestConsentInfoUpdate(publisherIds, new ConsentListener(this));
      }
   }
}
