/*
 * Lists the installation failure cases: three carry no data, while InstallFailed and NetworkError
 * each carry a text detail.
 */
package io.weldaria.sdk.listeners

sealed class InstallationError {
    object DownloadedFileNotFound: InstallationError()
    object UnsupportedSdkVersion: InstallationError()
    object AlreadyInstalled: InstallationError()
    data class InstallFailed(val error: String): InstallationError()
    data class NetworkError(val message: String): InstallationError()
}
