package io.weldaria.sdk.listeners

/**
 * Listener for handling configuration loading results.
 */
interface LoadConfigListener  : WeldaRiaResultListener {
    /**
     * Callback when configuration is successfully loaded.
     */
    fun onLoadConfigSucceed()
    /**
     * Callback when configuration loading fails.
     *
     * @param loadConfigError Error details.
     */
    fun onLoadConfigFailed(loadConfigError: LoadConfigError)
}
