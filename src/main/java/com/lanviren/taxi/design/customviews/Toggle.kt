/*
 * A switch with no on/off text, sized from dimension resources, whose track and thumb are built in
 * code from ToggleTheme colours. Night mode gets a four-entry track and a four-entry thumb. The
 * light theme gets a six-entry track and a thumb built from one colour. Both drawables are set at
 * the end of init, once the branch has assigned them.
 */
package com.lanviren.taxi.design.customviews

import transforms.ValueTransform
import styles.DrawableStateBuilder
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import theming.StateDrawableBuilder
import theming.ToggleTheme
import actions.IntAction
import com.lanviren.taxi.android.R

class Toggle @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    init {

        // Empty on/off texts together with showText false keep any label from being drawn on the
        // switch.
        setTextOn("")
        setTextOff("")
        showText = false
        switchMinWidth = resources.getDimensionPixelSize(R.dimen.toggle_min_width)
        val thumbPadding = resources.getDimensionPixelSize(R.dimen.toggle_thumb_padding)
        val statefulToggleTheme = ToggleTheme.provider.resolve(context)
        val radius = context.resources.getDimension(R.dimen.toggle_corner_radius)
        // All eight entries hold the same toggle corner radius.
        val radii = FloatArray(8) { radius }
        // roundRect and circle are called below with one theme colour for each state entry, where
        // roundRect carries the radii and circle carries the thumb padding.
        val roundRect = ValueTransform(radii, 9)
        val circle = IntAction(thumbPadding, 5)
        val isDarkTheme = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // This val is declared without a value, and each branch assigns it exactly once, so Kotlin
        // accepts it as set before setTrackDrawable.
        val trackDrawable: StateListDrawable
        val thumbDrawable: Drawable =
                if (isDarkTheme) {
                    val trackBuilder = StateDrawableBuilder(1)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[4]), false, null, null, true, null, null, 220)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[3]), true, true, null, true, null, null, 216)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[2]), true, null, null, true, null, null, 220)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.colors[3]), null, null, null, false, null, null, 222)
                    // The cast throws ClassCastException if the builder returns another drawable
                    // type. A StateListDrawable uses the first added entry that matches the view's
                    // state, so the order of the addState calls matters.
                    trackDrawable = trackBuilder.build() as StateListDrawable

                    val thumbBuilder = StateDrawableBuilder(1)
                    DrawableStateBuilder.addState(thumbBuilder, circle(statefulToggleTheme.colors[5]), false, null, null, false, null, null, 220)
                    DrawableStateBuilder.addState(thumbBuilder, circle(statefulToggleTheme.colors[6]), null, true, null, false, null, null, 218)
                    DrawableStateBuilder.addState(thumbBuilder, circle(statefulToggleTheme.colors[9]), null, null, null, false, null, null, 222)
                    DrawableStateBuilder.addState(thumbBuilder, circle(statefulToggleTheme.colors[8]), null, null, null, true, null, null, 222)
                    thumbBuilder.build()
                } else {
                    val trackBuilder = StateDrawableBuilder(1)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[4]), false, null, null, true, null, null, 220)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[1]), true, true, null, true, null, null, 216)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.palette[2]), true, null, null, true, null, null, 220)
                    // The light track takes three entries from colors, while the dark track takes
                    // only one.
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.colors[7]), false, null, null, false, null, null, 220)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.colors[5]), true, true, null, false, null, null, 216)
                    DrawableStateBuilder.addState(trackBuilder, roundRect(statefulToggleTheme.colors[6]), true, null, null, false, null, null, 220)
                    trackDrawable = trackBuilder.build() as StateListDrawable

                    // This circle becomes the value of the if-expression, so it is the light
                    // thumb, and the cast to Drawable fails at runtime if circle returns something
                    // else.
                    circle(statefulToggleTheme.colors[9]) as Drawable
                }

        // Both setters run only after the if-expression has finished, so the track and the thumb
        // always come from the same theme branch.
        setTrackDrawable(trackDrawable)

        setThumbDrawable(thumbDrawable)
    }
}
