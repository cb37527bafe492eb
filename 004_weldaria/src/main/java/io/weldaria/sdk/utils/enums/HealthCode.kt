/*
 * Maps integer health status ids to enum constants and back, with None as the fallback.
 */
package io.weldaria.sdk.utils.enums

internal enum class HealthCode(val id:Int,) {
    None(0),
    NotAuthenticated(1),
    NotSecure(2),
    NotSecureDevMode(3),
    NoInternetConnection(4),
    AlreadyLoggedIn(5),
    ConfigMissing(6),

    ;

    companion object {
        /**
         * Overloads the String-based valueOf; any id outside 1 to 6, including 0 and negatives,
         * returns None.
         */
        fun valueOf(id: Int): HealthCode {
            return when (id) {
                1 -> NotAuthenticated
                2 -> NotSecure
                3 -> NotSecureDevMode
                4 -> NoInternetConnection
                5 -> AlreadyLoggedIn
                6 -> ConfigMissing
                else -> None
            }
        }
    }
}
