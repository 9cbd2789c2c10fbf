/*
 * Stores the ad type as a string in a private SharedPreferences file. getAdType returns
 * AdTypes.getVirgin() until setAdType has written a value, and setAdType saves with apply(), so
 * the write finishes in the background.
 */
package button.thememe.roblox.sound.board.craft;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdPreferences {
   private Context context;
   private final String prefsName = "SEXO_ANAL";
   private final String typeKey = "TYPE_ADS";
   private final SharedPreferences prefs;

   public final String getAdType() {
      return this.prefs.getString(this.typeKey, AdTypes.getVirgin());
   }

   public final void setAdType(String value) {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putString(this.typeKey, value);
      editor.apply();
   }

   public AdPreferences(Context context) {
      this.context = context;
      this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
   }
}
