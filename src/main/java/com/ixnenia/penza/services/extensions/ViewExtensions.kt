/*
 * Helpers that set the enabled state through a view tree, set a TextView's text together with its
 * visibility, and give a view a color-tinted circle background.
 */
package com.ixnenia.penza.services.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ixnenia.penza.Penza
import com.ixnenia.penza.R

/**
 * Recursion reaches only plain ViewGroups. A Switch or MaterialRadioButton is unchecked on every
 * call, even when enabling, and a MaterialCardView ends up disabled whatever the argument, with
 * its children left unvisited.
 */
fun View.setEnabledHierarchically(isEnabled: Boolean) {
    this.isEnabled = isEnabled

    if (this is Switch) {
        this.isChecked = false
    } else if (this is MaterialRadioButton) {
        this.isChecked = false
    } else if (this is MaterialCardView) {
        this.isEnabled = false
    } else if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).setEnabledHierarchically(isEnabled)
        }
    }
}

/**
 * Null hides the view (GONE by default). A non-null text is set and shows the view.
 */
fun TextView.setTextAndVisibility(text: String?, visibilityType: Int = View.GONE) {
    if (text == null) {
        this.visibility = visibilityType
    } else {
        this.text = text
        this.visibility = View.VISIBLE
    }
}

fun View.createCircleDrawable(color: Int) {
    // The drawable is loaded through Penza.getContext() rather than the view's own context, then
    // its color is multiplied by the given color.
    val background = ContextCompat.getDrawable(Penza.getContext(), R.drawable.figure_circle) as Drawable
    background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.MULTIPLY))
    this.background = background
}
