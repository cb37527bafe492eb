/*
 * Sealed logout failure outcomes; both are singletons with no payload.
 */
package io.weldaria.sdk.utils.enums

sealed class LogoutFailure {

    object AlreadyLoggedOut : LogoutFailure()

    object GeneralFailure : LogoutFailure()
}
