/*
 * Declares a listener contract of two no-argument callbacks that return nothing.
 */
package io.weldaria.sdk.utils.listeners

interface PaymentSessionListener {
    fun onSessionStarted()
    fun onSessionEnded()
}
