/*
 * Carries one reconciliation record, serializable with kotlinx.serialization and parcelable
 * between Android components.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only schemes may be absent when decoding, defaulting to an empty list.
 */
@Serializable
@Parcelize
data class Reconciliation(
    val id: String,
    val uuid: String,
    val date: String,
    val time: String,
    val balanced: LabelField<Boolean>,
    val details: ReconciliationDetails,
    val schemes: List<ReconciliationSchemes> = emptyList(),
    val currency: LocalizationField
) : Parcelable
