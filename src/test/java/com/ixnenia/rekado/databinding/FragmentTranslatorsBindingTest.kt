/*
 * Checks how FragmentTranslatorsBinding inflates and binds on Robolectric: inflating with attach
 * adds the root to the parent, inflating without a parent leaves it detached, and binding a view
 * lacking the list fails.
 */
package com.ixnenia.rekado.databinding

import android.app.Activity
import android.widget.FrameLayout

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentTranslatorsBindingTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun inflatesAttachedOrNot() {
        val parent = FrameLayout(activity)
        val binding = FragmentTranslatorsBinding.inflate(activity.layoutInflater, parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        // The layout's root is the translatorsList view itself, so both properties refer to one
        // object.
        assertSame(binding.root, binding.translatorsList)
        assertNull(FragmentTranslatorsBinding.inflate(activity.layoutInflater).root.parent)
    }

    @Test
    fun bindNeedsTranslatorsList() {
        // A bare FrameLayout has no child with the translatorsList id, so bind throws with a
        // message that names the missing id.
        val error = assertThrows(NullPointerException::class.java) { FragmentTranslatorsBinding.bind(FrameLayout(activity)) }
        assertEquals("Missing required view with ID: translatorsList", error.message)
    }
}
