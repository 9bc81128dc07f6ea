/*
 * A RecyclerView subclass with no added behaviour; its (Context, AttributeSet?) constructor lets
 * layout XML inflate it.
 */
package com.ixnenia.penza.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class ElevationRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
