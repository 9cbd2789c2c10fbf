// Stand-in for the Chartboost mediation adapter: named as the key of network extras, and builds those extras.
package com.google.ads.mediation.chartboost;

import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter {
    public static class ChartboostExtrasBundleBuilder {
        private final Bundle extras = new Bundle();

        public ChartboostExtrasBundleBuilder setFramework(Chartboost.CBFramework framework, String version) {
            extras.putSerializable("framework", framework);
            extras.putString("frameworkVersion", version);
            return this;
        }

        public Bundle build() {
            return extras;
        }
    }
}
