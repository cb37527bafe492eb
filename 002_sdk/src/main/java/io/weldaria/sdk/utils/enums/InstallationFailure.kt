/*
 * Reasons an installation can fail: two cases carry a text detail, and the other three are
 * argument-free singletons.
 */
package io.weldaria.sdk.utils.enums

sealed class InstallationFailure {
    data class InstallFailed(val error: String) : InstallationFailure()
    data class NetworkError(val message: String) : InstallationFailure()
    object AlreadyInstalled : InstallationFailure()
    object DownloadedFileNotFound : InstallationFailure()
    object UnsupportedSdkVersion : InstallationFailure()
}
