/*
 * Describes card details decoded with kotlinx.serialization: each property maps to a snake_case
 * JSON key and defaults to null, so a missing key leaves that property null.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    @SerialName("name")
    val name: String? = null,
    @SerialName("type")
    val type: String? = null,
    @SerialName("display")
    val display: String? = null,
    @SerialName("is_mada")
    val is_mada: Boolean? = null,
    @SerialName("network")
    val network: String? = null,
    @SerialName("type_ar")
    val type_ar: String? = null,
    @SerialName("display_ar")
    val display_ar: String? = null,
)
