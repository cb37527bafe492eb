/*
 * Rescales a view tree to a font-size step. setFont walks every child and recurses into nested
 * groups. It resizes each TextView from its current pixel size and sets each ImageView's height
 * from a fixed base. Both scales grow 5% per step, so calling setFont twice on one tree compounds
 * the text size.
 */
package io.weldaria.sdk.utils

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * Steps 0 and 1 keep px, and steps 2 to 10 add 5% each: step 4 with 40px gives 46px. Any other
 * step uses the one-argument setTextSize, which reads px as sp.
 */
fun TextView.setCustomFontSize(number: Int, px: Float) {
    when (number) {
        0, 1 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
        2 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.05f)
        3 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.1f)
        4 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.15f)
        5 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.2f)
        6 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.25f)
        7 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.3f)
        8 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.35f)
        9 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.4f)
        10 -> setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 1.45f)
        else -> setTextSize(px)
    }
}

fun ImageView.scaleImage(fontSize: Int) {
    val baseHeight = 23f // Base height in pixels

    val multiplier = calculateMultiplier(fontSize)
    // Step 3 gives 23 × 1.1 = 25.3, which is truncated to 25 pixels.
    val newHeight = (baseHeight * multiplier).toInt()
    val layoutParams = this.layoutParams
    layoutParams.height = newHeight
    // Reassigning the params makes the new height take effect.
    this.layoutParams = layoutParams
}

private fun calculateMultiplier(fontSize: Int): Float {
    val stepIncrement = 0.05f // 5% increase per step
    return 1 + stepIncrement * (fontSize - 1)
}

fun ViewGroup.setFont(fontSize: Int) {
    for (i in 0 until childCount) {
        val view = getChildAt(i)

        when (view) {
            is TextView -> {
                view.setCustomFontSize(fontSize, view.textSize)
                view.paint.isAntiAlias = false
            }

            is ImageView -> {
                view.scaleImage(fontSize)
            }

            is ViewGroup -> {
                view.setFont(fontSize)
            }
        }
    }
}

@JvmName("setFontOf") fun setFont(view: ViewGroup, fontSize: Int) = view.setFont(fontSize)

fun Context.pixelsToSp(px: Float): Float {
    val scaledDensity = resources.displayMetrics.scaledDensity
    return px / scaledDensity
}
