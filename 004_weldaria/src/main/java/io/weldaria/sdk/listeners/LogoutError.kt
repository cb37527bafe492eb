/*
 * Logout failures given to LogoutListener.onLogoutFailed; only InvalidStatus carries data.
 */
package io.weldaria.sdk.listeners

sealed class LogoutError {
    object AlreadyLoggedOut : LogoutError()
    object Unexpected : LogoutError()
    data class InvalidStatus(val status: StatusCheck) : LogoutError()
}
