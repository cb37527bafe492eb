/*
 * Holds a labelled name plus two detail records of the same type, stored under the JSON keys "pos"
 * and "host".
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable maps JSON fields to these properties, and Parcelize lets instances travel in
 * Android Bundles; no field is nullable.
 */
@Serializable
@Parcelize
data class ReconciliationSchemes(
    @SerialName("name")
    val name: LabelField<String>,
    @SerialName("pos")
    val pos: ReconciliationSchemesDetails,
    @SerialName("host")
    val host: ReconciliationSchemesDetails
) : Parcelable
