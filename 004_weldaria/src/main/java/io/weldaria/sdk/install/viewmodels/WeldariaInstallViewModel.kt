/*
 * Owns a UrlManager that fetches the install URL in viewModelScope and republishes its response
 * flow. Call initializeUrlManager before getUrl; otherwise the fetch does nothing.
 */
package io.weldaria.sdk.install.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.weldaria.sdk.UrlManager
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.remote.ServiceApi
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WeldariaInstallViewModel : ViewModel() {
    private var urlManager: UrlManager? = null

    fun initializeUrlManager(
        sharedPreferences: SharedPreferences,
        serviceApi: ServiceApi
    ) {
        // Later calls keep the first manager and ignore new preferences or API.
        if (urlManager == null) {
            urlManager = UrlManager(
                sharedPreferences, serviceApi
            )
        }
    }

    fun getUrl(): Job {
        return viewModelScope.launch {
            urlManager?.getInstallUrl()
        }
    }

    /**
     * Read on each access; a flow taken before initialization is a detached one holding null and
     * never receives results.
     */
    val response: StateFlow<ApiResponse<ResponseInstallUrlDto>?>
        get() = urlManager?.response ?: MutableStateFlow(null)
}
