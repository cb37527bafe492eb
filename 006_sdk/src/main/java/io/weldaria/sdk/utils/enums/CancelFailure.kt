/*
 * Ways a cancel can fail; the only case is a general failure with a message.
 */
package io.weldaria.sdk.utils.enums

sealed class CancelFailure {
    data class GeneralFailure(val message: String) : CancelFailure()
}
