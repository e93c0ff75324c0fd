/*
 * A text view that, when XML attributes are given, takes a text colour from its styled attributes
 * and prefers a dark-mode value in night mode. The chosen value is passed through
 * ColorResolver.resolveColor before it is set.
 */
package com.lanviren.taxi.design.customviews

import styles.Styleables
import colors.ColorResolver
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    init {
        attrs?.let {
            val attrs = context.theme?.obtainStyledAttributes(it, Styleables.TextView, 0, 0)
            attrs?.let { typedArray ->
                try {
                    var color = 0
                    // In dark mode the dark color is used when one is set
                    val isDark = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    if (isDark) {
                        color = typedArray.getInteger(1, 0)
                    }
                    // Zero means unset, so the index-0 value is tried when night mode is off or no
                    // dark value exists, and if both are 0, setTextColor is never called.
                    if (color == 0) {
                        color = typedArray.getInteger(0, 0)
                    }
                    if (color != 0) {
                        setTextColor(ColorResolver.resolveColor(context, color))
                    }
                } finally {
                    typedArray.recycle()
                }
            }
        }
    }

}
