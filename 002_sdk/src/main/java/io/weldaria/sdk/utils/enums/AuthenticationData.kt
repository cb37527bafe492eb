/*
 * Closed set of ways to authenticate, so callers can match them exhaustively with `when`: a JWT,
 * an email or a mobile number (each with an optional tid), or one of two argument-free modes.
 */
package io.weldaria.sdk.utils.enums

sealed class AuthenticationData {

    data class Jwt(val jwt : String) : AuthenticationData()

    /**
     * The private no-argument constructor is reachable only through the public ones, which always
     * assign `email` first, so the lateinit field is never read unset; `tid` stays null with the
     * one-argument form, and `Mobile` follows the same pattern.
     */
    class Email private constructor() : AuthenticationData() {
        lateinit var email : String
            private set
        var tid: String? = null
            private set

        constructor(email : String) : this() {
            this.email = email
            tid = null
        }

        constructor(email : String, tid: String) : this() {
            this.email = email
            this.tid = tid
        }
    }

    class Mobile private constructor() : AuthenticationData() {
        lateinit var mobile : String
            private set
        var tid: String? = null
            private set

        constructor(mobile : String) : this() {
            this.mobile = mobile
            tid = null
        }

        constructor(mobile : String, tid: String) : this() {
            this.mobile = mobile
            this.tid = tid
        }
    }

    object UserEnter  : AuthenticationData()
    object DeviceLinking  : AuthenticationData()

}
