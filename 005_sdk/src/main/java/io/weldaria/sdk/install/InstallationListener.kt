/*
 * Callbacks an InstallManager fires, split into download events and installation events, with
 * failures carrying an InstallationFailure reason.
 */
package io.weldaria.sdk.install

import io.weldaria.sdk.utils.enums.InstallationFailure

interface InstallationListener {
    fun onDownloadStart()
    fun onDownloadProgressChange(progress: Int)
    fun onDownloadFailed()

    fun onInstallationStart()
    fun onInstallationCompleted()
    fun onInstallationFailed(installationError: InstallationFailure)
}
