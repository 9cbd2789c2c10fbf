// Stand-in for the Mobile Ads SDK's MobileAds: there is no ad server here, so nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
