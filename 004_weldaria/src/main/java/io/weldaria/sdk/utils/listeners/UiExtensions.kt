/*
 * Screen width in dp for a Context, plus a width threshold constant.
 */
package io.weldaria.sdk.utils.listeners

import android.content.Context

/**
 * Pixel width divided by density, so 1080 px at density 3.0 gives 360 dp, below WIDE_SCREENS.
 */
val Context.widthDp
    get() = with(resources.displayMetrics) { widthPixels / density }

const val WIDE_SCREENS = 600f
