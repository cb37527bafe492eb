/*
 * Holds a count with a list of transaction banners, serializable to JSON and passable between
 * Android components as a Parcelable.
 */
package io.weldaria.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TransactionBannerList(
    @SerialName("count") val count: Int,
    @SerialName("transactions") @EncodeDefault val transactionBanners: List<TransactionBanner> = listOf()
) : Parcelable
