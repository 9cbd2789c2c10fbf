/*
 * Holds the ad-type strings as constants behind a private constructor. Their values match the
 * names of ConsentStatus constants, which are what PermisionActivity stores through setAdType via
 * name().
 */
package button.thememe.roblox.sound.board.craft;

public final class AdTypes {
   // Value used when no ad type has been stored yet.
   private static final String VIRGEN = "UNKNOWN";
   private static final String NON_PERSONALIZED = "NON_PERSONALIZED";
   private static final String PERSONALIZED = "PERSONALIZED";
   /**
    * Shares its value with VIRGEN, so a stored UNKNOWN status reads back the same as no stored
    * value.
    */
   private static final String UNKNOWN = "UNKNOWN";
   public static final AdTypes INSTANCE;

   public static String getVirgin() {
      return VIRGEN;
   }

   public static String getNonPersonalized() {
      return NON_PERSONALIZED;
   }

   private AdTypes() {
   }

   static {
      INSTANCE = new AdTypes();
   }
}
