/*
 * Holds one text in both Arabic and English; either version may be omitted and then takes its
 * default.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LocalizationField(
    val arabic: String = "",
    val english: String = ""
) : Parcelable
