// One short example of the library as an app uses it, on Robolectric as the Android host. Not one of
// the tests (surefire's names leave it out): run it with the README's command.
package com.ixnenia.penza

import android.app.Activity
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixnenia.penza.pickers.theme.adapters.ThemePickerLayoutManager
import com.ixnenia.penza.services.extensions.*
import com.ixnenia.rekado.databinding.FragmentTranslatorsBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * RobolectricTestRunner supplies the Android framework on the JVM, so the views, themes and system
 * services below behave as they would on a device.
 */
@RunWith(RobolectricTestRunner::class)
class PenzaExample {

    @Test
    fun run() {
        // With 300 px columns at 1080 px, fitsColumnsToWidth in PenzaTest expects 3 spans for the
        // same pair.
        val width = 1080
        val columnWidth = 300
        // The hex literal is a Long because it exceeds Int.MAX_VALUE; toInt() keeps the same 32
        // ARGB bits as a negative Int.
        val color = 0xFF3F51B5.toInt()

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Views created from the activity after this point resolve their attributes, including the
        // accent used by tintContrast, from this theme.
        activity.setTheme(R.style.Theme_MaterialComponents_Light)
        val binding = FragmentTranslatorsBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val manager = ThemePickerLayoutManager(activity, columnWidth)
        binding.translatorsList.layoutManager = manager
        // Four items give the layout pass something to place; each holder is a bare TextView with
        // nothing bound.
        binding.translatorsList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 4
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // spanCount is read only after a layout pass at this width, the same order the tests use.
        binding.translatorsList.layout(0, 0, width, 600)
        println("spans at $width px: ${manager.spanCount}")

        val badge = View(activity)
        badge.createCircleDrawable(color)
        // The cast relies on createCircleDrawable leaving a BlendModeColorFilter on the
        // background, which coloursCircleBackground checks as MULTIPLY with the given colour.
        val circleFilter = badge.background.colorFilter as BlendModeColorFilter
        println("circle: ${badge.background.javaClass.simpleName}, ${circleFilter.mode} #${Integer.toHexString(circleFilter.color)}")

        // The button gets a plain drawable first so that tintContrast has an image to put the
        // filter on.
        val fab = FloatingActionButton(activity).apply { setImageDrawable(ColorDrawable()) }
        fab.tintContrast()
        println("fab icon: #${Integer.toHexString((fab.drawable.colorFilter as BlendModeColorFilter).color)}")
        // getCurrentOSTheme can print null when the configuration's night mode is undefined, as
        // readsOSThemeAndBatterySaver shows.
        println("OS theme: ${activity.getCurrentOSTheme()}, by battery saver: ${activity.getCurrentThemeBasedOnBatterySaver()}")
    }
}
