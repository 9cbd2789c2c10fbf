/*
 * Shows a fullscreen portrait splash screen. When the device has an active connected network, it
 * loads an interstitial through the mobile ads SDK; otherwise it waits two seconds and opens
 * MainActivity. Each ad request carries a Chartboost extras bundle, plus an AdMob non-personalized
 * flag when the stored ad preference is the non-personalized type. SplashAdListener drives what
 * follows: it retries failed loads a bounded number of times, then falls back to MainActivity, and
 * its other callbacks recolor the splash view or close the activity. mInterstitialAd is created
 * only on the online path, so loadInterstitial and the listener depend on onCreate having set it
 * first.
 */
package button.thememe.roblox.sound.board.craft

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.chartboost.sdk.Chartboost
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.chartboost.ChartboostAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class SplashScreen : AppCompatActivity() {
    /**
     * Caches views by id, so b() calls findViewById for R.id.splash only the first time and reuses
     * the result after that.
     */
    val viewCache = HashMap<Int, View>()

    private lateinit var mInterstitialAd:InterstitialAd
    /**
     * Counts retries after failed loads. It is never reset, so the limit applies across the whole
     * life of the activity.
     */
    private var attemptCount:Int = 0
    private lateinit var tipoAnuncios : AdPreferences


    private fun loadInterstitial(){
        // The Chartboost extras are appended after the if/else picks a builder, so both branches
        // get them.
        var extra = ChartboostAdapter.ChartboostExtrasBundleBuilder()
                .setFramework(Chartboost.CBFramework.CBFrameworkOther, "1.2.3")
                .build()
        // Only the non-personalized branch adds an AdMob bundle with "npa" set to "1", which asks
        // AdMob for non-personalized ads. The other branch sends the request without it.
        val adRequest = if (tipoAnuncios.getAdType() == AdTypes.getNonPersonalized()) {
            var extras = Bundle()
            extras.putString("npa", "1")
            AdRequest.Builder()
                    .a("EB44F53D2685472B3740F3BCAE8609E0")
                    .a("0B14B13A3B6AE33D857C807408277F8C")
                    .a("2C9505F02FBF8B99E6098A538BAB64E6")
                    .a("0CCA53E206B77B4586ED636934A5B4F6")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("0C405C239D94B47848570A36D7780871")
                    .a("3B074A42E8DA1923A701C6BC8F0A5E52")
                    .a("399F0A9F80F3285090244A1FBC1C3F16")
                    .a("1FDF5A4875C4568237E4FEB4575751D5")
                    .a("09EAEF6FA820107B0F2DB7E05BB9A288")
                    .a("AEB929CB5C3D780D39DEDA8E89C81E06")
                    .a("0C405C239D94B47848570A36D7780871")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("3B074A42E8DA1923A701C6BC8F0A5E52")
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        } else {
            AdRequest.Builder()
                    .a("EB44F53D2685472B3740F3BCAE8609E0")
                    .a("0B14B13A3B6AE33D857C807408277F8C")
                    .a("2C9505F02FBF8B99E6098A538BAB64E6")
                    .a("0CCA53E206B77B4586ED636934A5B4F6")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("0C405C239D94B47848570A36D7780871")
                    .a("3B074A42E8DA1923A701C6BC8F0A5E52")
                    .a("399F0A9F80F3285090244A1FBC1C3F16")
                    .a("1FDF5A4875C4568237E4FEB4575751D5")
                    .a("09EAEF6FA820107B0F2DB7E05BB9A288")
                    .a("AEB929CB5C3D780D39DEDA8E89C81E06")
                    .a("0C405C239D94B47848570A36D7780871")
                    .a("43754BA6F80F5D9FD0A87090D6D29851")
                    .a("3B074A42E8DA1923A701C6BC8F0A5E52")
        }.addNetworkExtrasBundle(ChartboostAdapter::class.java, extra)
                .build()
        // Uses the lateinit mInterstitialAd, which exists only after onCreate has taken the online
        // path.
        mInterstitialAd.loadAd(adRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        //Le colocamos una orientacion
        this.requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //Fullscreen
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)

        tipoAnuncios = AdPreferences(this)

        //Inicializamos el SDK de mobile
        MobileAds.a(this,this.getString(R.string.app))

        //Creamos esta variable para obetener estado de conextividad
        //Accedemos al servicio
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        //Le pedimos  la info
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        //Si existe conectividad y tiene red mostramos el Ad
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.setAdUnitId(this.getString(R.string.fullUapo))
            loadInterstitial()
            //Le damos un adListener
            mInterstitialAd.setAdListener(SplashAdListener())
        } else{
            // Offline path: no interstitial is created, so the listener never runs and the thread
            // alone moves on to MainActivity.
            SplashDelayThread().start()
        }




    }

    private inner class SplashAdListener : AdListener(){
        override fun a() {
            mInterstitialAd.a()
        }

        /**
         * Retries while attemptCount is at most 5. Starting from 0, failures one through six each
         * trigger a reload, raising the count to 6. The seventh failure opens MainActivity
         * instead, so at most seven loads are tried.
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            //En caso de que el ad falle entra
            if (attemptCount <= 5) {
                attemptCount = attemptCount + 1
                loadInterstitial()

            } else {
                //llamamos al launcher inteligentemente y le pasamos el identificador de que venimos del splash
                val intent = Intent(baseContext, MainActivity::class.java)
                // Tags the launch as coming from the splash. The MainActivity launch in d() omits
                // this extra.
                intent.putExtra("soyYo", "creampie") //identificador del splash
                startActivity(intent)
                finish()
            }
        }

        override fun b() {
            // Fetches the splash view through viewCache and paints its background black.
            R.id.splash.run {
                viewCache.getOrPut(this, { findViewById<View>(this) })
            }.setBackgroundColor(Color.BLACK)
        }

        /**
         * Finishes with the exit transition on Lollipop and newer, and with a plain finish on
         * older versions.
         */
        override fun c() {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                finishAfterTransition()
            }else{
                finish()
            }



        }

        /**
         * Opens MainActivity without the splash extra, then finishes the splash in the same
         * version-dependent way as c().
         */
        override fun d() {
            val intent = Intent(baseContext, MainActivity::class.java)
            startActivity(intent)
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                finishAfterTransition()
            }else{
                finish()
            }
        }
    }
    /**
     * Runs off the main thread. If the two-second sleep is interrupted, the catch swallows the
     * exception and MainActivity is never started.
     */
    private inner class SplashDelayThread : Thread(){
        override fun run() {
            //Esta es una clase interna del splash, la cual duerme durante 2 seg y se activa el launcher
            try {

                //Corremos un thread durante 2 seg
                Thread.sleep(2000)
                //llamamos al launcher inteligente
                val intent = Intent(baseContext, MainActivity::class.java)
                intent.putExtra("soyYo", "creampie")
                startActivity(intent)

                //Cerramos el splash
                finish()

            } catch (e: Exception) {
                //Si tira otro error lo tiramos por consola
                e.printStackTrace()
            }

        }
    }


}
