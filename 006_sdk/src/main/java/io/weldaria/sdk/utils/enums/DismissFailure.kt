/*
 * Models dismiss failures as a sealed hierarchy, where GeneralFailure carries a message string.
 */
package io.weldaria.sdk.utils.enums

sealed class DismissFailure {
    data class GeneralFailure(val message:String): DismissFailure()
}
