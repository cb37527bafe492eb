/*
 * Sealed states of the install flow, ending in Completed or in Failed with a server error.
 */
package io.weldaria.sdk.install.utils

import io.weldaria.sdk.data.models.ServerErrorMessage

sealed class InstallState {
    object Ideal : InstallState()
    /**
     * Start holds the action that begins installation when invoked.
     */
    data class Start(
        val startInstallationAction: () -> Unit,
        val version: String = ""
    ) : InstallState()

    data class Downloading(val progress: Int) : InstallState()
    object Installing : InstallState()
    object Completed : InstallState()
    data class Failed(val serverErrorMessage: ServerErrorMessage) : InstallState()


}
