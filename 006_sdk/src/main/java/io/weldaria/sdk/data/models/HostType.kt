/*
 * Enumerates three host types, each serialized by kotlinx.serialization under the name matching
 * its constant.
 */
package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class HostType {
    @SerialName("TUMA")
    TUMA,
    
    @SerialName("MADA")
    MADA,
    
    @SerialName("PAYTAB")
    PAYTAB
}
