/*
 * Login failures given to LoginListener.onLoginFailed; sealed, so a when needs no else.
 */
package io.weldaria.sdk.listeners

sealed class LoginError {
    object AlreadyLogged : LoginError()
    object Unexpected : LoginError()
    data class ErrorMessage(val message: String) : LoginError()
    data class InvalidStatus(val status: StatusCheck) : LoginError()
}
