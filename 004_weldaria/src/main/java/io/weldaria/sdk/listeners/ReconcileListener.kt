/*
 * Adds to WeldaRiaResultListener a success callback and a failure callback that takes a
 * ReconcileError.
 */
package io.weldaria.sdk.listeners

interface ReconcileListener : WeldaRiaResultListener {
    fun onReconcileSucceed()
    fun onReconcileFailed(reconcileError: ReconcileError)
}
