/*
 * Forwards a status check to HiddenAppServiceCommunication, passing both callbacks through; the
 * result arrives later as a Bundle.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import javax.inject.Inject

class CheckStatusUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {

    operator fun invoke(onServiceNotIdeal: () -> Unit, onResultAction: (Bundle) -> Unit) {
        hiddenAppServiceCommunication.checkStatus(onServiceNotIdeal, onResultAction)
    }

}
