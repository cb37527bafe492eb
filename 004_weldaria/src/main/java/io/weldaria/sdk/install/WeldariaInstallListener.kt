/*
 * Gives install screens the service API and a way to report success.
 */
package io.weldaria.sdk.install

import io.weldaria.sdk.remote.ServiceApi

interface WeldariaInstallListener {

    fun getServiceApi(): ServiceApi?

    fun updateValue(isSuccessfullyInstalled: Boolean)


}
