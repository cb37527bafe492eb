/*
 * Holds a merchant's id, localized name and address, and category code, decoded from JSON and
 * passable between Android components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable
@Parcelize
data class Merchant(
    @SerialName("id") val id: String,
    @SerialName("name") val name: LocalizationField,
    @SerialName("address") val address: LocalizationField,
    @SerialName("category_code") val category_code: String //mcc
) : Parcelable
