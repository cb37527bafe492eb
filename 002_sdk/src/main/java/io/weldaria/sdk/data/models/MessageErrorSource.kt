/*
 * Holds Arabic and English message text plus a color string; decoding fails if any of these three
 * keys is missing.
 */
package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageErrorSource(
    @SerialName("arabic") val arabic: String,
    @SerialName("english") val english: String,
    @SerialName("color") val color: String,
)
