/*
 * Callback pair delivering either a nullable list of transaction receipts or a GetDataFailure
 * value.
 */
package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.TransactionReceipt
import io.weldaria.sdk.utils.enums.GetDataFailure

interface GetTransactionListener{

    fun onSuccess(receipts : List<TransactionReceipt>?)
    fun onFailure(error: GetDataFailure)
}
