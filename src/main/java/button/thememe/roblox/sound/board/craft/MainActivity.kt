/*
 * Lists the raw sounds on a RecyclerView and keeps an interstitial ad loaded between plays.
 * onCreate builds the sorted list and BoardAdapter, then creates the interstitial, attaches its
 * listener and starts the first load. Each close of the ad starts PlayActivity and the next load.
 * playerName and adReady are public state shared with the adapter, and launchPlayActivity passes
 * whatever name was last set. The stored ad type is read again at every load, so a changed consent
 * choice applies from the next load on.
 */
package button.thememe.roblox.sound.board.craft

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.ArrayList

/**
 * The sound board: one row a raw sound. BoardAdapter sets playerName on each release and either
 * shows the interstitial or calls launchPlayActivity.
 */
class MainActivity : AppCompatActivity() {

    var playerName: String = ""
    var adReady: Boolean = false
    lateinit var interstitialAd: InterstitialAd
    private lateinit var tipoAnuncios: AdPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tipoAnuncios = AdPreferences(this)

        // Every field of the generated R.raw class is a raw resource, so any raw file becomes a
        // row. Sorting by name fixes the order, which is why impact_water always sits at the same
        // row in the tests.
        val sonidos = ArrayList(R.raw::class.java.fields.map { it.name }.sorted())
        val lista = findViewById<RecyclerView>(R.id.listaDeBotones)
        lista.layoutManager = LinearLayoutManager(this)
        lista.adapter = BoardAdapter(sonidos, this)

        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(getString(R.string.fullUapo))
        interstitialAd.setAdListener(object : AdListener() {
            override fun a() {
                adReady = true
            }

            // The release that showed the ad did not open PlayActivity: open it now.
            override fun d() {
                launchPlayActivity()
                // An interstitial can be shown once per load, so a fresh load follows each close.
                loadInterstitial()
            }
        })
        loadInterstitial()
    }

    private fun loadInterstitial() {
        val builder = AdRequest.Builder()
        if (tipoAnuncios.getAdType() == AdTypes.getNonPersonalized()) {
            val extras = Bundle()
            // This is the AdMob way to ask for non-personalized ads; any other stored type sends
            // the request without it.
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        interstitialAd.loadAd(builder.build())
    }

    fun launchPlayActivity() {
        val intent = Intent(baseContext, PlayActivity::class.java)
        // If no release has set playerName yet, PlayActivity receives an empty name.
        intent.putExtra("name", playerName)
        startActivity(intent)
    }

    fun rateUs(v: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PlayActivity.storeLink + packageName)))
    }

    fun twitter(v: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PlayActivity.twitterLink)))
    }

    fun whatsapp(v: View) = shareTo("com.whatsapp")

    fun facebook(v: View) = shareTo("com.facebook.katana")

    private fun shareTo(app: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.setPackage(app)
        intent.putExtra(Intent.EXTRA_TEXT, PlayActivity.shareText(this))
        startActivity(Intent.createChooser(intent, "Share with:"))
    }
}
