package io.weldaria.sdk_internal.utils

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL_MS = 1000L

/**
 * Like setOnClickListener, but clicks that follow the last handled one within a second are ignored.
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= SINGLE_CLICK_INTERVAL_MS }) {
            lastClick = now
            action(view)
        }
    }
}
