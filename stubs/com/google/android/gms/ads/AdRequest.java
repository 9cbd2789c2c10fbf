// Stand-in for the Mobile Ads SDK's AdRequest: with no ad server here, a request carries nothing; a load succeeds only while a network is up.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class AdRequest {
    /** The load's error code when no network is up. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        /** Names a test device; there is no ad server here to tell. */
        public Builder a(String testDevice) {
            return this;
        }

        /** Adds a mediation network's extras; there is no ad server here to send them to. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
