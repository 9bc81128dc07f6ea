/*
 * Extension functions that recolor views and pick an app theme. The tint helpers either choose
 * black or white for a given color, or take the contrast of the resolved accent color. They apply
 * it as a background tint, an image tint list, a MODULATE color filter or a text color. The theme
 * helpers read the night bits of the current configuration or the power-save state.
 */
package com.ixnenia.penza.services.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.PowerManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixnenia.penza.R
import com.ixnenia.penza.data.Theme
import com.ixnenia.penza.services.helpers.ColorsHelper

fun View.tintBackgroundColor(color: Int) {
    DrawableCompat.setTint(this.background, color)
}

/**
 * This overload tints the image content through its tint list, not the background drawable.
 */
fun ImageView.tintBackgroundColor(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Black is used when checkContrastColor reports true for the color, white otherwise. An ImageView
 * gets an image tint and any other view a background tint.
 */
fun View.tintBackgroundContrast(color: Int) {
    val isColorContrast = ColorsHelper.checkContrastColor(color)

    if (this is ImageView) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ColorsHelper.getColor(this.context, if (isColorContrast) R.color.colorBlack else R.color.colorWhite)))
    } else {
        DrawableCompat.setTint(this.background, ColorsHelper.getColor(this.context, if (isColorContrast) R.color.colorBlack else R.color.colorWhite))
    }
}

fun FloatingActionButton.tintContrast() {
    val drawable = this.drawable
    // MODULATE multiplies each pixel of the drawable by the filter color, so an opaque white icon
    // becomes exactly the contrast color.
    drawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ColorsHelper.getContrastColor(this.context, ColorsHelper.resolveAccentColor(this.context)), BlendModeCompat.MODULATE))
    this.setImageDrawable(drawable)
}

/**
 * Tints the text first, then the icon, both with the contrast of the accent color.
 */
fun ExtendedFloatingActionButton.tintContrast() {
    this.tintTextContrast()
    this.tintIconContrast()
}

fun ExtendedFloatingActionButton.tintIconContrast() {
    val icon = this.icon
    icon.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ColorsHelper.getContrastColor(this.context, ColorsHelper.resolveAccentColor(this.context)), BlendModeCompat.MODULATE))
    this.icon = icon
}

fun Button.tintTextContrast() {
    this.setTextColor(ColorsHelper.getContrastColor(this.context, ColorsHelper.resolveAccentColor(this.context)))
}

/**
 * Same color as tintTextContrast, but available on any TextView.
 */
fun TextView.tintTextReverse() {
    this.setTextColor(ColorsHelper.getContrastColor(this.context, ColorsHelper.resolveAccentColor(this.context)))
}

fun Context.isOSNightModeSupport(): Boolean {
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    // True when the system sets night mode to yes or no; false when it is undefined.
    return currentNightMode != Configuration.UI_MODE_NIGHT_UNDEFINED
}

/**
 * Returns null when the night bits are undefined, the same case in which isOSNightModeSupport
 * returns false.
 */
fun Context.getCurrentOSTheme(): Theme? {
    val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (currentNightMode) {
        Configuration.UI_MODE_NIGHT_NO -> Theme.WHITE
        Configuration.UI_MODE_NIGHT_YES -> Theme.DARK
        else -> null
    }
}

/**
 * Dark while power save mode is on, white otherwise, whatever the system night mode is.
 */
fun Context.getCurrentThemeBasedOnBatterySaver(): Theme {
    val powerManager = this.getSystemService(Context.POWER_SERVICE) as PowerManager
    return if (powerManager.isPowerSaveMode) Theme.DARK else Theme.WHITE
}
