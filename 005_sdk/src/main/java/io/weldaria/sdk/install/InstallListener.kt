/*
 * Supplies install inputs (plugin name, mandatory flag, locale) and receives a suspending result.
 */
package io.weldaria.sdk.install

import java.util.Locale

interface InstallListener {
    suspend fun onInstallCompleted(isSuccess: Boolean)
    fun getPaymentPluginName() : String
    fun isMustInstall(): Boolean
    fun getLocale() : Locale
}
