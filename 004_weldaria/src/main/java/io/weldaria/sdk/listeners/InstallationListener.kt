/*
 * Receives an installation outcome: completion, or failure with an InstallationError case.
 */
package io.weldaria.sdk.listeners

interface InstallationListener: WeldaRiaResultListener {

    fun onInstallationCompleted()
    fun onInstallationFailed(installationError: InstallationError)
}
