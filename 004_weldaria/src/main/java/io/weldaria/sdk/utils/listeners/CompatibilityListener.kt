/*
 * Receives the device check's verdict: compatible, or the list of failures.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.utils.enums.CompatibilityFailure

interface CompatibilityListener {
    fun onDeviceCompatible()
    fun onDeviceIncompatible(compatibilityFailure: CompatibilityFailure)
}
