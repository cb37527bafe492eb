package io.weldaria.sdk.utils.listeners

import io.weldaria.sdk.data.models.ReconciliationList
import io.weldaria.sdk.utils.enums.GetDataFailure

/**
 * Callback for retrieving a page of reconciliations.
 * It handles the case when the process was successful or there was an error.
 **/
interface GetReconciliationPageListener {

    /**
     * The invoked function when the process was successful.
     * @param reconciliationList the retrieved reconciliation list, may be null.
     * */
    fun onSuccess(reconciliationList: ReconciliationList?)

    /**
     * The invoked function when the process failed.
     * @param error: [GetDataFailure]  error on data retrieval.
     * */
    fun onFailure(error: GetDataFailure)
}
