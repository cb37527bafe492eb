/*
 * Contract exposing service API, plugin name, locale and must-install flag, with a suspending
 * completion callback carrying success.
 */
package io.weldaria.sdk.install.utils.listeners

import io.weldaria.sdk.remote.ServiceApi

import java.util.Locale

interface InstallListener {
    val serviceApi: ServiceApi
    val paymentPluginName: String
    val isMustInstall: Boolean
    val locale: Locale
    suspend fun onInstallCompleted(isSuccess: Boolean)
}
