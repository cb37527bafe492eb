/*
 * Holds one labelled reconciliation figure (a localized label, a total kept as text and an integer
 * count) for JSON decoding and passing between Android components.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReconciliationLabelField(
    @SerialName("label")
    val label: LocalizationField,
    @SerialName("total")
    val total: String,
    @SerialName("count")
    val count: Int
) : Parcelable
