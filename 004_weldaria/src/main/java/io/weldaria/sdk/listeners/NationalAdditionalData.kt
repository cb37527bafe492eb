/*
 * Three optional strings; snake_case names become serialized keys, and missing keys decode as
 * null.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.Serializable

@Serializable
data class NationalAdditionalData(
    val card_scheme_sponsor_id: String? = null,
    val card_scheme_id: String? = null,
    val data: String? = null,
)
