package io.weldaria.sdk.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.weldaria.sdk.utils.listeners.widthDp

/**
 * The screen width in dp; the install screens switch to their wide layout from 600.
 */
fun getWidthDp(context: Context): Float = context.widthDp

fun TextView.textColor(context: Context, @ColorRes color: Int) =
    setTextColor(ContextCompat.getColor(context, color))
