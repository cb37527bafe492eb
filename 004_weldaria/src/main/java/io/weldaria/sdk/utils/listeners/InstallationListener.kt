/*
 * Callbacks for a download phase, with Int progress updates, and an installation phase, each
 * reporting start and failure.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.utils.enums.InstallationFailure

interface InstallationListener {

    fun onDownloadStart()
    fun onDownloadProgressChange(progress:Int)
    fun onDownloadFailed()

    fun onInstallationStart()
    fun onInstallationCompleted()
    fun onInstallationFailed(installationError: InstallationFailure)
}
