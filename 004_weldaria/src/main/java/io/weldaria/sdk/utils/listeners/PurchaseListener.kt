package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.PurchaseFailure

interface PurchaseListener {
    //this function is triggered when the purchase is approved and returns receipt as data
    fun onPurchaseApproved(receipts : List<TransactionReceipt>?)

    //this function is triggered when the purchase is failed and returns error as data
    fun onPurchaseFailed(purchaseFailure: PurchaseFailure)
}
