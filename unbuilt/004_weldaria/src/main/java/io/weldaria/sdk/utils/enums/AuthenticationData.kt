/*
 * Sealed choice of how authentication is supplied: a token, email or mobile string, or one of two
 * modes that carry no data.
 */
package io.weldaria.sdk.utils.enums

sealed class AuthenticationData {
    data class Jwt(val jwt : String) : AuthenticationData()
    data class Email(val email: String) : AuthenticationData()
    data class Mobile(val mobile: String) : AuthenticationData()
    object UserEnter : AuthenticationData()
    object DeviceLinking : AuthenticationData()
}
