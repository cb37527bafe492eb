/*
 * Lets callers run logout by invoking this use case as a function, passing both callbacks
 * unchanged to HiddenAppServiceCommunication.logout; it adds no state or checks of its own.
 */
package io.weldaria.sdk.domain

import android.os.Bundle
import io.weldaria.sdk.data.service.HiddenAppServiceCommunication
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val hiddenAppServiceCommunication: HiddenAppServiceCommunication
) {
    operator fun invoke(
        onServiceNotIdeal:()->Unit,
        onResultAction:(Bundle)->Unit
    ) {
        hiddenAppServiceCommunication.logout(
            onServiceNotIdeal = onServiceNotIdeal,
            onResultAction=onResultAction)
    }
}
