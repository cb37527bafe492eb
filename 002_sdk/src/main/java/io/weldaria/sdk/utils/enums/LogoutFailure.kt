/*
 * Three reasons a logout can fail, each an argument-free singleton object.
 */
package io.weldaria.sdk.utils.enums

sealed class LogoutFailure{
    object AlreadyLoggedOut: LogoutFailure()
    object GeneralFailure : LogoutFailure()
    object NotInstalled : LogoutFailure()
}
