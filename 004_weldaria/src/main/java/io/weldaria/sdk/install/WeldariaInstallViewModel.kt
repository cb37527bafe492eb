/*
 * Fetches an install URL through a caller-supplied ServiceApi in viewModelScope and exposes the
 * outcome as a StateFlow that stays null until the first request finishes.
 */
package io.weldaria.sdk.install

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.remote.ServiceApi
import io.weldaria.sdk.remote.resolveError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class WeldariaInstallViewModel : ViewModel() {

    private val _response = MutableStateFlow<ApiResponse<ResponseInstallUrlDto>?>(null)
    val response: StateFlow<ApiResponse<ResponseInstallUrlDto>?> = _response.asStateFlow()

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so the last request to
     * finish sets the value.
     */
    fun getUrl(serviceApi: ServiceApi): Job = viewModelScope.launch {
        _response.value = try {
            ApiResponse.Success(serviceApi.getInstallUrl())
        } catch (e: Throwable) {
            resolveError(e)
        }
    }

}
