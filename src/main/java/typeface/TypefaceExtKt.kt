package typeface

import android.graphics.Typeface
import android.widget.TextView

/**
 * Never cleared, so each loaded font stays cached for the life of the process.
 */
private val typefaces = HashMap<String, Typeface>()

/**
 * Sets the font file [assetPath] of the app's assets, loaded once.
 */
fun TextView.setFont(assetPath: String) {
    typeface = typefaces.getOrPut(assetPath) { Typeface.createFromAsset(context.applicationContext.assets, assetPath) }
}
