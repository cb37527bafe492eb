package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.TransactionBannerList
import io.weldaria.sdk.utils.enums.GetDataFailure

/**
 * Callback for retrieving a page of transactions.
 */
interface GetTransactionPageListener {
    fun onSuccess(transactionList: TransactionBannerList?)
    fun onFailure(error: GetDataFailure)
}
