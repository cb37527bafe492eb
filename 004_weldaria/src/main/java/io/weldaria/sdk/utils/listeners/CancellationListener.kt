/*
 * Callback interface reporting the outcome of a cancellation as one boolean.
 */
package io.weldaria.sdk.utils.listeners

interface CancellationListener {

    fun onCancellation(status: Boolean)
}
