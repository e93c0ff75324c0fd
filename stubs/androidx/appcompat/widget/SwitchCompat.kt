// Stand-in for AppCompat (served only as AARs whose resources Debian's aapt rejects), built on the platform Switch.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * Extends Switch here, where AppCompat's SwitchCompat extends CompoundButton.
 */
open class SwitchCompat(context: Context, attrs: AttributeSet?) : Switch(context, attrs)
