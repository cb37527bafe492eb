package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An error as the server sends it in a failed response's body, and as the install screens show it.
 */
@Serializable
data class ServerErrorMessage(
    @SerialName("code") val code: Int,
    @SerialName("error") val error: LocalizationField,
    @SerialName("source") val source: MessageErrorSource,
    @SerialName("solution") val solution: LocalizationField,
    @SerialName("level") val level: MessageErrorLevel = MessageErrorLevel.HIGH,
)
