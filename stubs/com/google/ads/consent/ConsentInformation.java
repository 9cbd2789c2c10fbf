// Stand-in for the consent SDK's ConsentInformation: with no consent server here, the status is the one
// last chosen on the consent form on this device, kept in this stand-in's own preferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // Unlike the real SDK's single instance, each call builds a new object; all share one
        // preferences file, so a stored status still carries over.
        return new ConsentInformation(context);
    }

    /** Whether the user is in the EEA or the location is unknown: with no server to ask, it is unknown. */
    public boolean d() {
        return true;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        // publisherIds are ignored here.
        final ConsentStatus status = ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).apply();
    }
}
