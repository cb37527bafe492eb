/*
 * Implements the install step by launching GoogleInstallActivity and suspending until it reports a
 * result. An anonymous InstallListener gives the activity the locale, plugin name and whether
 * installation is required. Its completion callback passes the success flag back through a channel
 * that install() awaits.
 */
package io.weldaria.sdk

import android.content.Context
import io.weldaria.sdk.install.GoogleInstallActivity
import io.weldaria.sdk.install.InstallListener
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.DevApi
import io.weldaria.sdk.utils.enums.NetworkConfiguration
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import io.weldaria.sdk_internal.data.DataEnvironments
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

internal class WeldaRiaLogic(
    private val context: Context,
    private val authenticationData: AuthenticationData,
    private val locale: Locale,
    private val dataEnvironment: DataEnvironments,
    private val uiConfiguration: UIConfiguration,
    private val loadingUi: Boolean,
    private val networkConfiguration: NetworkConfiguration,
    private val devApi: DevApi
) : WeldaRiaLogicBase(
    context,
    authenticationData,
    locale,
    dataEnvironment,
    uiConfiguration,
    loadingUi,
    networkConfiguration,
    devApi
) {

    override suspend fun install(): Boolean {
        // Default rendezvous channel: send suspends until install() receives, so the flag is
        // handed over directly, not buffered.
        val isInstalled = Channel<Boolean>()
        GoogleInstallActivity.startActivity(
            context,
            dataEnvironment,
            uiConfiguration,
            object : InstallListener {
                override fun getLocale(): Locale = locale
                // True only when isPackageExist() returns false.
                override fun isMustInstall(): Boolean = !isPackageExist()
                override fun getPaymentPluginName(): String = paymentPlugin
                override suspend fun onInstallCompleted(isSuccess: Boolean) {
                    isInstalled.send(isSuccess)
                }
            },
        )
        // Takes the first value only; if onInstallCompleted is never called, install() never
        // returns.
        return isInstalled.receiveAsFlow().first()
    }

}
