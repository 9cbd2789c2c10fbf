/*
 * Shows a list of names in a RecyclerView, with a header row first and a footer row last, each
 * built from its own layout. Item rows show a formatted name next to a touch-driven button.
 * Releasing that button records the chosen name on the hosting MainActivity, then either shows its
 * interstitial ad or starts its play screen.
 */
package button.thememe.roblox.sound.board.craft

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.util.ArrayList
import java.util.Random

@Suppress("OverridingDeprecatedMember")
class BoardAdapter(lista: ArrayList<String>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnTouchListener{
    lateinit var typeface: Typeface
    private val headerType = 0
    private val footerType = 2
    private val itemType = 69
    private val buttonSuffix = "_but"
    private val context : Context = context
    /**
     * The context must be a MainActivity; any other context makes this cast fail when the adapter
     * is built.
     */
    private val activity: MainActivity = context as MainActivity
    private val items : ArrayList<String> = lista

    override fun getItemCount(): Int {
        // The header and footer each add one slot: with 3 names the count is 5, positions 1–3 are
        // names and position 4 is the footer.
        return items.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> headerType
            position > items.size -> footerType

            else-> itemType
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        if (viewType == itemType) {
            println("Soy un item")
            val itemView = inflater.inflate(R.layout.row_button, parent, false)
            return ItemViewHolder(itemView)
        } else if (viewType == headerType) {
            println("Soy un header")
            val itemView = inflater.inflate(R.layout.header, parent, false)
            return HeaderViewHolder(itemView)
        } else if (viewType == footerType) {
            println("Soy un footer")
            val itemView = inflater.inflate(R.layout.footer, parent, false)
            return FooterViewHolder(itemView)
        }else {
            // Reached only if a view type other than the three ids comes in.
            throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int) {

        // Header and footer rows are left unbound. Item positions are offset by one for the
        // header, so position 1 shows items[0].
        if (holder is BoardAdapter.ItemViewHolder){
            Glide.with(context).load(R.drawable.but).into(holder.buttonImage)
            // The list position is kept on the view so onTouch can find the item
            holder.buttonImage.contentDescription = position.toString()
            holder.buttonImage.performClick()
            holder.buttonImage.setOnTouchListener(this)
            typeface = Typeface.createFromAsset(context.assets, "fonts/opensansbold.ttf")
            println("El nombre es: ${items[position -1]}")
            holder.nameText.text = NameFormatter.formatName(items[position -1])
            holder.nameText.typeface = typeface
        }
    }


    /**
     * Dims the button while it is pressed and restores it on release or cancel. Returning true
     * consumes the gesture, so ACTION_UP and ACTION_CANCEL keep arriving here after ACTION_DOWN.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.performClick()
        when(motionEvent.action){
            MotionEvent.ACTION_DOWN -> {
                view.alpha = 0.5f
            }
            MotionEvent.ACTION_UP -> {
                view.alpha = 1F
                // Reads back the adapter position stored in onBindViewHolder and removes the
                // header offset: position 2 selects items[1].
                val buttonID = view.contentDescription.toString().toInt()
                activity.playerName = items[buttonID - 1]
                // nextInt(8) yields 0 to 7, so about one release in eight takes the ad branch, and
                // only while adReady is true.
                val showInterstitial = Random().nextInt(8)
                println("El numero random es: $showInterstitial")
                if (showInterstitial == 4 && activity.adReady){
                    println("El full debe aperecer")
                    activity.interstitialAd.show()
                    // The flag stays false until the activity sets it again, and this branch does
                    // not start the play screen.
                    activity.adReady=false
                }else{
                    activity.launchPlayActivity()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                view.alpha = 1F
            }

        }
        return true

    }




    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Suppress("unused")
        private val rootView: View = view
        val buttonImage: ImageView = itemView.findViewById<View>(R.id.button) as ImageView
        val nameText: TextView = itemView.findViewById<View>(R.id.nombreBoton) as TextView
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Suppress("unused")
        private val rootView: View = view
        private val whatsappButton: ImageButton = itemView.findViewById<View>(R.id.whatsapp) as ImageButton
        private val facebookButton: ImageButton = itemView.findViewById<View>(R.id.facebook) as ImageButton
        private val rateUsButton: ImageButton = itemView.findViewById<View>(R.id.rateUs) as ImageButton


    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Suppress("unused")
        private val twitterButton: Button = itemView.findViewById<View>(R.id.twitter) as Button

    }


}
