/*
 * Picks black or white to contrast with a colour by its relative luminance, looks up colour
 * resources, and reads the accent colour of the context's theme.
 */
package com.ixnenia.penza.services.helpers

import android.content.Context
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.ixnenia.penza.R

object ColorsHelper {

    /**
     * True for a light colour, on which black reads; false for a dark one.
     */
    fun checkContrastColor(color: Int): Boolean {
        // Luminance runs from 0 to 1 and exactly 0.5 counts as dark.
        return ColorUtils.calculateLuminance(color) > 0.5
    }

    fun getColor(context: Context, colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getContrastColor(context: Context, color: Int): Int {
        // Yellow has luminance of about 0.93, so it gets black; rgb(0, 0, 128) has about 0.016, so
        // it gets white.
        return getColor(context, if (checkContrastColor(color)) R.color.colorBlack else R.color.colorWhite)
    }

    fun resolveAccentColor(context: Context): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, a reference is followed to its end value before data is read as
        // the colour.
        context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        return typedValue.data
    }
}
