/*
 * Serializable holder for one error text, stored under the "message" field name.
 */
package io.weldaria.sdk.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageError(@SerialName("message") val message: String)
