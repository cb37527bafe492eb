/*
 * Serializable pair of optional Arabic and English texts; a missing key leaves that field null.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VerificationMethod(
    @SerialName("arabic")
    val arabic: String? = null,
    @SerialName("english")
    val english: String? = null
) {

}
