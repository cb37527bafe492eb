/*
 * Logout failures; only InvalidStatus carries data, a list of StatusCheckError values.
 */
package io.weldaria.sdk.utils.enums

sealed class LogoutError {
    object Unexpected : LogoutError()
    object AlreadyLoggedOut : LogoutError()
    data class InvalidStatus(val status: List<StatusCheckError>) : LogoutError()
}
