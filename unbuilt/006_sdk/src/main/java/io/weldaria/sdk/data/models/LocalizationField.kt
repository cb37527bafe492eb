/*
 * Pairs an optional Arabic text, defaulting to null, with an English text defaulting to empty;
 * serializable and parcelable between Android components.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
internal data class LocalizationField(
    @SerialName("arabic")
    val arabic: String? = null,
    @SerialName("english")
    val english: String = ""
) : Parcelable
