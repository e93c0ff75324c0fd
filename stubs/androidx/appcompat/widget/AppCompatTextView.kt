// Stand-in for AppCompat (served only as AARs whose resources Debian's aapt rejects), built on the platform TextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Lacks AppCompat's one- and two-argument constructors.
 */
open class AppCompatTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextView(context, attrs, defStyleAttr)
