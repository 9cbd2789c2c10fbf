// Stand-in for the consent SDK's ConsentForm: a plain dialog that lists the offered choices and keeps the one picked.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void a() {
        // The real form loads its page here; this one only checks for a privacy policy URL.
        handler.post(() -> {
            if (builder.privacyPolicy == null) {
                builder.listener.onConsentFormError("No privacy policy URL");
            } else {
                builder.listener.a();
            }
        });
    }

    /** Shows the form. */
    public void b() {
        final List<String> words = new ArrayList<>();
        final List<ConsentStatus> statuses = new ArrayList<>();
        if (builder.personalized) {
            words.add("Personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            words.add("Non-personalized ads");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            words.add("Ad-free");
            statuses.add(ConsentStatus.UNKNOWN);
        }
        // This is a plain dialog of the offered choices, where the real form is a web page;
        // picking one stores its status at once.
        new AlertDialog.Builder(builder.context)
                .setCancelable(false)
                .setItems(words.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus status = statuses.get(which);
                    ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                    builder.listener.onConsentFormClosed(status, status == ConsentStatus.UNKNOWN);
                })
                .show();
        handler.post(builder.listener::b);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyPolicy;
        private ConsentFormListener listener;
        private boolean personalized;
        private boolean nonPersonalized;
        private boolean adFree;

        public Builder(Context context, URL privacyPolicy) {
            this.context = context;
            this.privacyPolicy = privacyPolicy;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder a() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder b() {
            nonPersonalized = true;
            return this;
        }

        /** Offers an ad-free choice. */
        public Builder c() {
            adFree = true;
            return this;
        }

        /** Builds the form. */
        public ConsentForm d() {
            return new ConsentForm(this);
        }
    }
}
