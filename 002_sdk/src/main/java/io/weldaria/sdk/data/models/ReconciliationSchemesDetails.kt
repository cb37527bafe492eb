/*
 * Holds the debit, credit and total label fields, readable from JSON keys of those names and
 * passable between Android components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three properties has a default, so decoding fails when any of the debit, credit or
 * total keys is absent.
 */
@Serializable
@Parcelize
data class ReconciliationSchemesDetails(
     @SerialName("debit") val debit: ReconciliationLabelField,
     @SerialName("credit") val credit: ReconciliationLabelField,
     @SerialName("total") val total: ReconciliationLabelField
) : Parcelable
