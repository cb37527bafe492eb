/*
 * Accepts a URL string only when its parsed scheme is http or https.
 */
package io.weldaria.sdk

import android.net.Uri

fun isValidUrl(urlString: String): Boolean {
    return try {
        val uri = Uri.parse(urlString)
        "http" == uri.scheme || "https" == uri.scheme
    } catch (e: Exception) {
        false
    }
}
