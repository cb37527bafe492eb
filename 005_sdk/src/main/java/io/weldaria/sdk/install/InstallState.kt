/*
 * Closed set of install states for exhaustive matching; Start holds the action that begins
 * installation plus an optional version, Downloading an integer progress, Failed a server message.
 */
package io.weldaria.sdk.install

import io.weldaria.sdk.data.models.ServerErrorMessage

sealed class InstallState {
    object Ideal : InstallState()
    data class Start(
        val startInstallationAction: () -> Unit,
        val version: String = "",
    ) : InstallState()
    data class Downloading(val progress: Int) : InstallState()
    object Installing : InstallState()
    object Completed : InstallState()
    data class Failed(val serverErrorMessage: ServerErrorMessage) : InstallState()
}
