package button.thememe.roblox.sound.board.craft

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * Plays the sound named by the "name" extra and shows a banner ad, retrying failed loads while the
 * network is up.
 */
class PlayActivity : AppCompatActivity(){

    private lateinit var  adView:AdView
    private  lateinit var  context: Context
    private var mediaPlayer: MediaPlayer? = null
    private var clickCount: Int = 0
    private var adRetryCount:Int =0
    private var duration:Int = 0
    private lateinit var  tipoAnuncios : AdPreferences
    private var soundName: String = ""

    //botón de compartir
    fun compartir(v: View){
        // Les pedimos a todas las app que puedan recivir texto que nos digan su nombre

        //Creamos un Intent con la accion que queremos hacer
        val intent = Intent(android.content.Intent.ACTION_SEND)
        //Establecemos el tipo de datos en texto
        intent.type = "text/plain"

        // The share text is built from the app name and this package's Play Store page, so it
        // follows the package and label without edits.
        val shareBody = shareText(this)
        //Ponemos un Extra en este caso el nombre de la app
        //y el texto que queremos compartir
        intent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody)

        //Mostramos el selector y le pasamos el intent
       startActivity(Intent.createChooser(intent,"Share with:"))


   }



    /**
     * PlayAdListener also calls this on each failed load, so every retry rebuilds the request from
     * the current AdPreferences choice.
     */
    fun loadAd(){

        //Context de la app
        context=this

        //Inicializar el SDK de mobile
        MobileAds.a(context,getString(R.string.app))
        adView=findViewById(R.id.ad_view)

        var adRequest: AdRequest
        // Only the non-personalized branch adds the AdMob "npa" = "1" extra. Otherwise both
        // requests are identical.
        if (tipoAnuncios.getAdType() == AdTypes.getNonPersonalized()) {
            println("no soy personalizado")
            var extras = Bundle()
            extras.putString("npa", "1")
            adRequest = AdRequest.Builder()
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
                    .build()
        }
        else {
            println("soy personalizado")
             adRequest = AdRequest.Builder()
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
                    .build()
        }

        adView.loadAd(adRequest)

    }






    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)

        //Fullscreen
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //Forzamos a que sea colocada en portrait
        this.requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        context = this

        tipoAnuncios = AdPreferences(context)

        //Obtenemos el nombre del sonido que nos fue enviado por Intent
        soundName = intent.getStringExtra("name")
        println("La ruta es: drawable/"+ soundName +"_but.png")
        //Liberamos el media player anterior y creamos uno nuevo con el sonido
        try{
            mediaPlayer!!.release()

        }catch (e: NullPointerException){

        }finally {
            // The finally block always runs, so a new player is created whether or not there was
            // one to release.
            mediaPlayer =null

            // getIdentifier returns 0 when no raw resource matches soundName, and
            // MediaPlayer.create returns null when it cannot build a player. mediaPlayer can
            // therefore stay null, which playUapo checks.
            mediaPlayer = MediaPlayer.create(context,resources.getIdentifier(soundName, "raw", packageName))


        }

        // loadAd must run before the next line because it assigns the lateinit adView. Calling
        // setAdListener on an unassigned adView throws.
        loadAd()

        //Le damos un listener al advertisment
        adView.setAdListener(PlayAdListener())
    }
    override fun onDestroy() {
        super.onDestroy()
        //Liberamos el media player
        if (mediaPlayer!=null){

            mediaPlayer!!.release()

        }




    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // onStop has stopped the player, and a stopped MediaPlayer needs prepare() before start()
        // works again. Coming back therefore restarts through SplashScreen and finishes this
        // instance instead of reusing it.
        startActivity(Intent(baseContext,SplashScreen::class.java))
        finish()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
        //Stopeamos el media player
        if (mediaPlayer!=null){

            mediaPlayer!!.stop()

        }

    }

    //Listener para el ad
    private inner class PlayAdListener : AdListener(){
        override fun a() {}

        /**
         * Retries only while isNetworkAvailable is true and adRetryCount is at most 30. Counts 0
         * through 30 pass, so up to 31 reloads happen before further failures are left alone.
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            //Reintentamos cargar el ad mientras haya red, hasta 30 veces
            if (isNetworkAvailable(baseContext) && adRetryCount <= 30) {
                adRetryCount = adRetryCount + 1
                loadAd()
                println("Vuelvo a cargar")
            }

        }

        /**
         * Resetting the counter here gives a later run of failures the full retry budget again.
         */
        override fun b() {
            adRetryCount = 0
        }

        override fun c() {}

        override fun d() {}
    }

     companion object {
         const val storeLink = "https://play.google.com/store/apps/details?id="
         const val twitterLink = "https://twitter.com/ExampleStudio"

         fun shareText(context: Context): String {
             return "Download " + context.getString(R.string.app_name) + " from Google play. " + storeLink + context.packageName + "\n Follow us on twitter " + twitterLink
         }

         /**
          * A null activeNetworkInfo means there is no active network, which reports false.
          */
         fun isNetworkAvailable( context: Context): Boolean{
        //Creamos un objeto para acceder al servicio de conectivty
        // en este caso se pide que sea del tipo connectivity
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        //le pedimos la informacion a este servicio
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        //Si existe la red y esta conectada devolvemos true

           return  activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected

        }

    }


    fun playUapo(v: View) {
        //Si el media player no es vacio, entonces reproducimos el sonido
        if (mediaPlayer != null) {
            println("La duracion es: $duration")
            // After playback completes, isPlaying is false and start() plays again from the
            // beginning. While it is playing, seekTo(0) first makes a tap restart the sound.
            if (!mediaPlayer!!.isPlaying()) {
                println("Me reproduzco")
                mediaPlayer!!.start()


            } else {
                mediaPlayer!!.seekTo(0)
                mediaPlayer!!.start()

            }


        }else{
            println("NO me reproduzco")
        }
        println(clickCount)
    }
}
