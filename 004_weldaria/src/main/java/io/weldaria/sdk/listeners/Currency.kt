package io.weldaria.sdk.listeners

import kotlinx.serialization.Serializable

/**
 * Data class representing currency information.
 */
@Serializable
data class Currency(
    val code: String? = null,
    val name: String? = null,
    val number: String? = null,
    val decimals: Int? = null,
)
