package io.weldaria.sdk.utils.listeners

/**
 * Reports when the shared URL starts and stops going to the plugin with the requests.
 */
interface ShareUrlServiceListener {
    fun onStarted(url: String)
    fun onStopped()
}
