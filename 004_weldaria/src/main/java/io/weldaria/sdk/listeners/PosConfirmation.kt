/*
 * Deserializes three optional flags, parsed, received and decrypted, from same-named fields; any
 * absent field stays null.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PosConfirmation(
    @SerialName("parsed")
    val parsed: Boolean? = null,
    @SerialName("received")
    val received: Boolean? = null,
    @SerialName("decrypted")
    val decrypted: Boolean? = null
)
