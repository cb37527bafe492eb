/*
 * Failure result for a cancel operation, where only a general failure exists.
 */
package io.weldaria.sdk.utils.enums

sealed class CancelFailure{

    object GeneralFailure : CancelFailure()
}
