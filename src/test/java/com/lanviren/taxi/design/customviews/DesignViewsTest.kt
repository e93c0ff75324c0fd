/*
 * Builds TextField, TextView and Toggle from attribute sets and checks how attributes and the
 * theme map onto their views. This covers label styles, typing limits, the enabled state, error
 * and assistive text, palette slots for text colour in light and night mode, and toggle track and
 * thumb colours for each state. It also checks the version values and that a malformed version is
 * refused.
 */
package com.lanviren.taxi.design.customviews

import android.R.attr.state_checked as C
import android.R.attr.state_enabled as E
import android.R.attr.state_pressed as P
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.widget.EditText
import app.version.VersionInfo
import app.version.VersionUtils
import com.lanviren.taxi.android.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theming.ToggleTheme
import android.widget.TextView as Plain

@RunWith(RobolectricTestRunner::class)
class DesignViewsTest {
  private val ctx = RuntimeEnvironment.getApplication()
  /**
   * The theme is resolved on each read, so it follows qualifier changes.
   */
  private val theme get() = ToggleTheme.provider.resolve(ctx)

  /**
   * Each pair is an attribute id and its string value, as in layout XML.
   */
  private fun attrs(vararg a: Pair<Int, String>) =
    Robolectric.buildAttributeSet().apply { a.forEach { addAttribute(it.first, it.second) } }.build()

  private fun field(vararg a: Pair<Int, String>) = TextField(ctx, attrs(*a))
  private val TextField.edit get() = editTextHolder.view as EditText
  private val TextField.label get() = labelActions.view as Plain
  private fun TextField.shown(id: Int) = findViewById<Plain>(id).text.toString()

  @Test fun textFieldLabelStylePicksLayoutAndHint() {
    // For each style, this is the hint the EditText should show: none for normal, the field hint
    // for large and the second hint for currency.
    for ((style, editHint) in listOf("normal" to null, "large" to "Hint", "currency" to "0.00")) {
      val f = field(R.attr.fieldLabelStyle to style, R.attr.fieldLabel to "Phone", R.attr.fieldHint to "Hint")
      // secondHint is set after construction, so it must still reach the currency EditText.
      f.secondHint = "0.00"
      assertEquals(style.uppercase(), f.labelStyle.name)
      assertEquals("Phone", f.label.text.toString())
      assertEquals(editHint, f.edit.hint?.toString())
      // The label carries the hint except in the large style, where the EditText has it instead.
      assertEquals(if (style == "large") null else "Hint", f.label.hint?.toString())
      // Only the large style changes the text size from that of a default field.
      assertEquals(style != "large", f.edit.textSize == field().edit.textSize)
      // Only the currency style aligns text to the end.
      assertEquals(style == "currency", f.edit.gravity and Gravity.END == Gravity.END)
    }
  }

  @Test fun textFieldRoundTripsText() {
    val f = field()
    f.setText("Ann")
    assertEquals("Ann", f.getText())
  }

  @Test fun textFieldLimitsTyping() {
    // Appending one character at a time runs the filters on each input. Letters are dropped and
    // the rest is capped at four, so "1a2b3c45" gives 1234.
    val f = field(R.attr.fieldMaxLength to "4", R.attr.fieldDigits to "0123456789")
    "1a2b3c45".forEach { f.edit.text.append(it) }
    assertEquals("1234", f.getText())
  }

  @Test fun textFieldDisabledDisablesLabelAndEditText() {
    val f = field(R.attr.fieldEnabled to "false")
    // Disabling the field disables both of its inner views.
    assertFalse(f.label.isEnabled || f.edit.isEnabled)
  }

  @Test fun textFieldShowsErrorAndAssistiveText() {
    val f = field()
    f.errorText = "Wrong"
    f.assistiveText = "Help"
    assertEquals("Wrong", f.shown(R.id.tf_error))
    assertEquals("Help", f.shown(R.id.tf_assist))
  }

  @Test fun textViewColourFollowsSlots() {
    val p = theme.palette
    // Light mode uses colorSlot and night mode uses colorSlotDark, each as an index into the
    // palette.
    val both = attrs(R.attr.colorSlot to "2", R.attr.colorSlotDark to "8")
    assertEquals(p[2], TextView(ctx, both).currentTextColor)
    // An empty attribute set gives the same colour as no set at all.
    assertEquals(TextView(ctx, null).currentTextColor, TextView(ctx, attrs()).currentTextColor)
    // Switching to night mode affects only views created after the switch.
    RuntimeEnvironment.setQualifiers("+night")
    assertEquals(p[8], TextView(ctx, both).currentTextColor)
    // With no dark slot, night mode keeps the colorSlot index.
    assertEquals(p[5], TextView(ctx, attrs(R.attr.colorSlot to "5")).currentTextColor)
  }

  /**
   * Returns the colour of the entry that StateListDrawable picks for the given state set.
   */
  private fun Any.color(vararg s: Int) = (this as StateListDrawable).run {
    (getStateDrawable(findStateDrawableIndex(s)) as GradientDrawable).color!!.defaultColor
  }

  @Test fun toggleTrackFollowsStatesAndThumbTheme() {
    val t = Toggle(ctx, null)
    val (p, c) = theme.run { palette to colors }
    // The toggle shows no on or off text.
    assertTrue(t.textOn.isEmpty() && t.textOff.isEmpty() && !t.showText)
    // The toggle's minimum width comes from a dimension resource.
    assertEquals(ctx.resources.getDimensionPixelSize(2131166040), t.switchMinWidth)
    val d = t.trackDrawable
    // The state sets are: enabled; checked, pressed and enabled; checked and enabled; none;
    // checked and pressed; checked. The last three are disabled.
    val track = listOf(d.color(E), d.color(C, P, E), d.color(C, E), d.color(), d.color(C, P), d.color(C))
    // Enabled states take palette colours and disabled states take toggle colours.
    assertEquals(listOf(p[4], p[1], p[2], c[7], c[5], c[6]), track)
    // All six colours differ, so no two states fall through to the same entry.
    assertEquals(6, track.toSet().size)
    // In light mode the thumb is a single GradientDrawable using toggle colour 9.
    assertEquals(c[9], (t.thumbDrawable as GradientDrawable).color!!.defaultColor)
    RuntimeEnvironment.setQualifiers("+night")
    val dark = Toggle(ctx, null)
    // Night mode changes the checked track colours. The thumb becomes a state list that uses
    // toggle colour 8 when enabled and colour 5 otherwise.
    assertEquals(listOf(p[3], c[3], c[8], c[5]),
      listOf(dark.trackDrawable.color(C, P, E), dark.trackDrawable.color(C), dark.thumbDrawable.color(E), dark.thumbDrawable.color()))
  }

  @Test fun versionInfoReportsItsVersion() {
    val v = object : VersionInfo() {}
    // All three values come from the VersionInfo base class, since the subclass adds nothing.
    assertEquals(listOf("0.44.04", "0.44.04", "105549"), listOf(v.version, v.versionName, v.buildNumber))
  }

  @Test fun versionCheckRefusesMalformedVersion() {
    // A non-numeric part makes the check throw IllegalArgumentException.
    assertThrows(IllegalArgumentException::class.java) { VersionUtils.check("0.44.x") }
  }
}
