/*
 * Closed set of installation failures, so a `when` over it can be exhaustive; two cases carry a
 * text.
 */
package io.weldaria.sdk.utils.enums

sealed class InstallationError {
    object AlreadyInstalled : InstallationError()
    data class InstallFailed(val error: String) : InstallationError()
    data class NetworkError(val message: String) : InstallationError()
    object DownloadedFileNotFound : InstallationError()
    object UnsupportedSdkVersion : InstallationError()
}
