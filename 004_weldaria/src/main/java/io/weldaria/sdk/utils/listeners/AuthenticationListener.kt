package io.weldaria.sdk.utils.listeners

/**
 * Implementers must allow for a null token, which the property type permits.
 */
interface AuthenticationListener {

    /**
     * Retrieves the JSON Web Token (JWT).
     *
     * @return The JWT string or null.
     */
    val JWT: String?
}
