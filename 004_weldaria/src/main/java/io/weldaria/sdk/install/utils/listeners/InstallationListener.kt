/*
 * Receives download events (start, progress, failure) and installation events (start, completion,
 * failure with an InstallationFailure reason).
 */
package io.weldaria.sdk.install.utils.listeners

import io.weldaria.sdk.utils.enums.InstallationFailure

interface InstallationListener {
    fun onDownloadStart()
    fun onDownloadProgressChange(progress: Int)
    fun onDownloadFailed()
    fun onInstallationStart()
    fun onInstallationCompleted()
    fun onInstallationFailed(installationError: InstallationFailure)
}
