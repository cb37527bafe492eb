/*
 * Models a reply as a kotlinx.serialization class whose properties bind to JSON keys named by each
 * @SerialName; every property is nullable and defaults to null, so omitted keys decode as null.
 */
package io.weldaria.sdk.listeners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults only cover missing keys: unexpected extra keys still fail decoding unless the Json
 * instance used ignores unknown keys.
 */
@Serializable
data class Response
    (
    @SerialName("approved")
    val approved: Boolean? = null,
    @SerialName("pin_message")
    val pin_message: String? = null,
    @SerialName("pin_message_ar")
    val pin_message_ar: String? = null,
    @SerialName("printer_message")
    val printer_message: String? = null,
    @SerialName("merchant_message")
    val merchant_message: String? = null,
    @SerialName("merchant_message_ar")
    val merchant_message_ar: String? = null,
    @SerialName("printer_message_ar")
    val printer_message_ar: String? = null
)
