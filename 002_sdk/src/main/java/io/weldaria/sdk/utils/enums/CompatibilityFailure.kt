/*
 * Failure result of a compatibility check: either a list of incompatibilities or a general
 * failure.
 */
package io.weldaria.sdk.utils.enums

sealed class CompatibilityFailure {
    data class Incompatible(val list: List<DeviceCompatibility>) : CompatibilityFailure()
    object GeneralFailure : CompatibilityFailure()
}
