// Stand-in for the consent SDK's ConsentFormListener: a() loaded, b() opened.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a() {
    }

    public void b() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean adFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
