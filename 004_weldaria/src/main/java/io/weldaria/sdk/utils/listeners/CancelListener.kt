/*
 * Receives whether the plugin's service took a cancel request, or a failure.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.utils.enums.CancelFailure

/**
 * Receives whether the plugin's service took a cancel request, or a failure.
 */
interface CancelListener {
    fun onCancel(isCancelled: Boolean)
    fun onCancelFailure(cancelFailure: CancelFailure)
}
