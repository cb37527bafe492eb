package io.weldaria.sdk.utils.listeners

import android.graphics.Bitmap

/**
 * Receives the rendered receipt, or null when the screen closed before rendering it.
 */
interface BitmapListener {
    fun result(bitmap: Bitmap?)
}
