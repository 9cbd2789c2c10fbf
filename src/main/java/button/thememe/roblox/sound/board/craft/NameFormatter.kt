/*
 * Turns a file-style name into a display label, with spaces for underscores and uppercase letters
 * in the default locale.
 */
package button.thememe.roblox.sound.board.craft

import java.util.Locale

object NameFormatter {
    private var dangerMessage = "YOUR LIFE IS IN DANGER"

    @JvmStatic
    fun formatName(nombreArchivo: String) : String{
        return nombreArchivo.replace('_',' ').uppercase(Locale.getDefault())
    }
}
