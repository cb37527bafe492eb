package io.weldaria.sdk.utils

import android.content.Intent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds what a screen's start function hands to the screen it starts, under a number that the
 * screen's Intent carries, so requests made before their screens open stay apart.
 */
internal object PendingRequests {
    private val requests = ConcurrentHashMap<Int, Any>()
    private val lastNumber = AtomicInteger()

    fun put(intent: Intent, request: Any): Intent =
        intent.putExtra("request", lastNumber.incrementAndGet().also { requests[it] = request })

    @Suppress("UNCHECKED_CAST")
    fun <T> take(intent: Intent): T? = requests.remove(intent.getIntExtra("request", 0)) as T?
}
