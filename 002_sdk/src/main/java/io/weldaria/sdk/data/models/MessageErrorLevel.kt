/*
 * Three message-error severity levels, each read from and written to JSON as its uppercase name.
 */
package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageErrorLevel {
    @SerialName("HIGH") HIGH,
    @SerialName("MEDIUM") MEDIUM,
    @SerialName("LOW") LOW
}
