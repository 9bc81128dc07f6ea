/*
 * Checks the library's view and context extensions and its grid layout manager on Robolectric,
 * each test building plain framework or Material views on one activity and reading back the tint,
 * colour filter, text colour, enabled state or theme they end up with. Colour expectations follow
 * ColorsHelper's luminance rule, black on light colours and white on dark ones, including against
 * the light Material theme's accent. Theme readings are driven by changing the configuration
 * qualifiers and uiMode, and by a shadowed PowerManager's power-save flag. Span counts come from
 * laying out a list at a chosen width and reading the manager afterwards.
 */
package com.ixnenia.penza

import android.app.Activity
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ixnenia.penza.data.Theme
import com.ixnenia.penza.pickers.theme.adapters.ThemePickerLayoutManager
import com.ixnenia.penza.services.extensions.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PenzaTest {

    /**
     * Each test instance builds its own activity; the light Material theme lets Material views
     * inflate and fixes the accent that contrast tinting compares against.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(R.style.Theme_MaterialComponents_Light)
    }

    /** Records the tint that DrawableCompat.setTint gives a background. */
    private class TintedDrawable : ColorDrawable() {
        /**
         * Holds the last colour passed to setTint and stays 0 until a tint arrives.
         */
        var tinted = 0

        /**
         * Overriding without calling super only records the colour and leaves the drawable itself
         * unchanged.
         */
        override fun setTint(tintColor: Int) {
            tinted = tintColor
        }
    }

    /**
     * An empty adapter is enough because only the width should drive the span count, and the
     * throwing onCreateViewHolder makes the test fail if an item view is ever requested.
     */
    private fun spanCount(columnWidth: Int, width: Int): Int {
        val manager = ThemePickerLayoutManager(activity, columnWidth)
        val list = RecyclerView(activity)
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw IllegalStateException()
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        list.layout(0, 0, width, 500)
        return manager.spanCount
    }

    @Test
    fun fitsColumnsToWidth() {
        // 1080 px fits 3 whole 300 px columns (3.6 rounded down); a 200 px width narrower than one
        // column still gets 1, and so does a zero column width.
        assertEquals(3, spanCount(300, 1080))
        assertEquals(1, spanCount(300, 200))
        assertEquals(1, spanCount(0, 1080))
    }

    @Test
    fun tintsBackgroundOrImage() {
        // A view with a background is expected to be tinted through the drawable's setTint, while
        // an ImageView without a background gets an image tint list instead.
        val view = View(activity).apply { background = TintedDrawable() }
        view.tintBackgroundColor(Color.RED)
        assertEquals(Color.RED, (view.background as TintedDrawable).tinted)
        val image = ImageView(activity)
        image.tintBackgroundColor(Color.BLUE)
        assertEquals(Color.BLUE, ImageViewCompat.getImageTintList(image)!!.defaultColor)
    }

    @Test
    fun tintsBlackOnLightAndWhiteOnDark() {
        val image = ImageView(activity)
        // Yellow's luminance of about 0.93 is above 0.5, so the tint is black; navy's is about
        // 0.016, so the background gets white.
        image.tintBackgroundContrast(Color.YELLOW)
        assertEquals(Color.BLACK, ImageViewCompat.getImageTintList(image)!!.defaultColor)
        val view = View(activity).apply { background = TintedDrawable() }
        view.tintBackgroundContrast(Color.rgb(0, 0, 128))
        assertEquals(Color.WHITE, (view.background as TintedDrawable).tinted)
    }

    @Test
    fun tintsAgainstThemeAccent() {
        // Theme.MaterialComponents.Light's accent is a light teal, so black contrasts with it.
        val fab = FloatingActionButton(activity).apply { setImageDrawable(ColorDrawable()) }
        fab.tintContrast()
        val extended = ExtendedFloatingActionButton(activity).apply { icon = ColorDrawable() }
        extended.tintContrast()
        // The plain Button and TextView pick up the theme through the activity context, so text
        // contrast and reverse are both expected to come out black here.
        val button = Button(activity).apply { tintTextContrast() }
        val text = TextView(activity).apply { tintTextReverse() }
        // Floating buttons carry the contrast as a colour filter on their icon, whereas text views
        // carry it as their text colour.
        for (filter in listOf(fab.drawable.colorFilter, extended.icon.colorFilter)) {
            assertEquals(Color.BLACK, (filter as BlendModeColorFilter).color)
        }
        for (color in listOf(extended.currentTextColor, button.currentTextColor, text.currentTextColor)) {
            assertEquals(Color.BLACK, color)
        }
    }

    @Test
    fun readsOSThemeAndBatterySaver() {
        val app = RuntimeEnvironment.getApplication()
        // Adding the night qualifier reconfigures the application, so the extensions read the
        // changed uiMode.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(Theme.DARK, app.getCurrentOSTheme())
        assertTrue(app.isOSNightModeSupport())
        RuntimeEnvironment.setQualifiers("+notnight")
        assertEquals(Theme.WHITE, app.getCurrentOSTheme())
        // Setting the night bits to UI_MODE_NIGHT_UNDEFINED directly makes the theme reading null
        // and reports no night-mode support.
        app.resources.configuration.uiMode = Configuration.UI_MODE_TYPE_NORMAL or Configuration.UI_MODE_NIGHT_UNDEFINED
        assertNull(app.getCurrentOSTheme())
        assertFalse(app.isOSNightModeSupport())

        // The shadow lets the test force power-save mode, which maps to DARK when on and WHITE
        // when off.
        val powerManager = shadowOf(app.getSystemService(PowerManager::class.java))
        powerManager.setIsPowerSaveMode(true)
        assertEquals(Theme.DARK, app.getCurrentThemeBasedOnBatterySaver())
        powerManager.setIsPowerSaveMode(false)
        assertEquals(Theme.WHITE, app.getCurrentThemeBasedOnBatterySaver())
    }

    @Test
    fun enablesViewTree() {
        // Expected outcome: enabling the tree unchecks the switch and the radio button, leaves the
        // card and its child disabled, and enables views inside plain nested layouts.
        val switch = Switch(activity).apply { isChecked = true }
        val radio = MaterialRadioButton(activity).apply { isChecked = true }
        val cardChild = View(activity).apply { isEnabled = false }
        val card = MaterialCardView(activity).apply { addView(cardChild) }
        val nestedChild = View(activity).apply { isEnabled = false }
        val root = LinearLayout(activity)
        listOf(switch, radio, card, LinearLayout(activity).apply { addView(nestedChild) }).forEach(root::addView)
        root.setEnabledHierarchically(true)
        assertFalse(switch.isChecked || radio.isChecked || card.isEnabled || cardChild.isEnabled)
        assertTrue(switch.isEnabled && nestedChild.isEnabled)
    }

    @Test
    fun setsTextOrHides() {
        val text = TextView(activity)
        // With null text the requested visibility is applied, here INVISIBLE.
        text.setTextAndVisibility(null, View.INVISIBLE)
        assertEquals(View.INVISIBLE, text.visibility)
        // When text is given and no visibility is passed, the view ends up VISIBLE.
        text.setTextAndVisibility("Penza")
        assertEquals("Penza", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
    }

    @Test
    fun coloursCircleBackground() {
        val view = View(activity)
        // The background is expected to become a GradientDrawable carrying a MULTIPLY filter in
        // the given colour.
        view.createCircleDrawable(Color.RED)
        val filter = view.background.colorFilter as BlendModeColorFilter
        assertTrue(view.background is GradientDrawable)
        assertEquals(Color.RED, filter.color)
        assertEquals(BlendMode.MULTIPLY, filter.mode)
    }
}
