/*
 * Receives a show flag through updateValue and exposes a nullable ServiceApi.
 */
package io.weldaria.sdk.install.utils.listeners

import io.weldaria.sdk.remote.ServiceApi

interface WeldariaInstallListener {
    fun updateValue(show: Boolean)
    val serviceApi: ServiceApi?
}
