package io.weldaria.sdk.listeners

/**
 * Sealed class representing configuration loading errors.
 */
sealed class LoadConfigError {
    /**
     * Unexpected error.
     */
    object Unexpected : LoadConfigError()
    /**
     * Error for invalid status.
     *
     * @param status Status.
     */
    data class InvalidStatus(val status: StatusCheck) : LoadConfigError()
}
