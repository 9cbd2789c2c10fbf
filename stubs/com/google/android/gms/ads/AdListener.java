// Stand-in for the Mobile Ads SDK's AdListener: a() loaded, b() opened, c() left the app, d() closed.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
