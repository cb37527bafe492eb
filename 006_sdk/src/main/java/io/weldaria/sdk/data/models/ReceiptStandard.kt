/*
 * Public enum of three receipt standards, each serialized under a name identical to its constant.
 */
package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReceiptStandard {
    @SerialName("MADA")
    MADA,
    
    @SerialName("TUMA")
    TUMA,
    
    @SerialName("PAYTAB")
    PAYTAB
}
