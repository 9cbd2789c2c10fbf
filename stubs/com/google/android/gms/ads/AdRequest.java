// Stand-in for the Mobile Ads SDK's AdRequest: it keeps the network extras; a load succeeds only while a network is up.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /** The load's error code when no network is up. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        /** Names a test device; there is no ad server here to tell. */
        public Builder a(String testDevice) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            request.networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
