/*
 * Serves an install descriptor (URL, file name, target SDK, force-update flag and version) and
 * caches it in SharedPreferences for up to one hour per data environment. invoke must run before
 * getInstallUrl, because the three lateinit fields are unset until then. getInstallUrl checks the
 * cache's age and its stored environment id. It then either calls the service and stores a
 * successful result whose URL passes isValidUrl, or rebuilds the descriptor from the stored
 * values. Service errors are turned into an ApiResponse by resolveError instead of being thrown.
 */
package io.weldaria.sdk

import android.content.SharedPreferences
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.remote.ServiceApi
import io.weldaria.sdk.remote.resolveError
import io.weldaria.sdk_internal.data.DataEnvironments
import io.weldaria.sdk_internal.data.ResponseInstallUrlDto
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object UrlManager {
    // Define keys for storing data in SharedPreferences
    private const val INSTALL_URL = "install_url"
    private const val INSTALL_FILE_NAME = "install_file_name"
    private const val INSTALL_TARGET_SDK = "install_target_sdk"
    private const val INSTALL_IS_FORCE_UPDATE = "install_is_force_update"
    private const val INSTALL_VERSION = "install_version"
    private const val INSTALL_URL_SAVE_TIME = "install_url_save_time"
    private const val DATA_ENVIRONMENT_ID = "data_environment_id"

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var serviceApi: ServiceApi
    private lateinit var dataEnvironment: DataEnvironments

    private val _response = MutableStateFlow<ApiResponse<ResponseInstallUrlDto>?>(null)

    /**
     * The latest getInstallUrl result, for screens that collect it.
     */
    val response: StateFlow<ApiResponse<ResponseInstallUrlDto>?> = _response

    /**
     * Each call overwrites the singleton's state, so the preferences, service and environment from
     * the latest call are used by every caller; without an environment the previous one is kept.
     */
    operator fun invoke(
        sharedPreferences: SharedPreferences,
        serviceApi: ServiceApi,
        dataEnvironment: DataEnvironments = this.dataEnvironment
    ): UrlManager {
        this.sharedPreferences = sharedPreferences
        this.serviceApi = serviceApi
        this.dataEnvironment = dataEnvironment
        return this
    }

    suspend fun getInstallUrl(): ApiResponse<ResponseInstallUrlDto> {
        return if (shouldFetchUrlFromServer()) {
            val fetchedUrlResponse = fetchUrlFromServer()
            // A failed fetch, or a URL without an http or https scheme, is still returned to the
            // caller but never cached, so the next call fetches again.
            if (fetchedUrlResponse is ApiResponse.Success && isValidUrl(fetchedUrlResponse.items.url)) {
                saveUrlToPrefs(fetchedUrlResponse.items)
            }
            fetchedUrlResponse
        } else {
            // Fetch the stored URL from SharedPreferences
            val savedUrlDto = getUrlDtoFromPrefs()
            ApiResponse.Success(savedUrlDto)
        }.also { _response.value = it }
    }

    private fun saveUrlToPrefs(urlDto: ResponseInstallUrlDto?): Boolean {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(INSTALL_URL, urlDto?.url)
        sharedPreferencesEditor.putString(INSTALL_FILE_NAME, urlDto?.file_name)
        sharedPreferencesEditor.putString(INSTALL_TARGET_SDK, urlDto?.target_sdk)
        urlDto?.let { sharedPreferencesEditor.putBoolean(INSTALL_IS_FORCE_UPDATE, it.is_force_update) }
        urlDto?.let { sharedPreferencesEditor.putLong(INSTALL_VERSION, it.version) }
        sharedPreferencesEditor.putLong(INSTALL_URL_SAVE_TIME, System.currentTimeMillis())
        sharedPreferencesEditor.putInt(DATA_ENVIRONMENT_ID, dataEnvironment.id)

        // commit writes synchronously and returns whether the write succeeded, but getInstallUrl
        // ignores that result.
        return sharedPreferencesEditor.commit()
    }

    private fun getUrlDtoFromPrefs(): ResponseInstallUrlDto {
        val url = sharedPreferences.getString(INSTALL_URL, null) ?: ""
        val fileName = sharedPreferences.getString(INSTALL_FILE_NAME, null) ?: ""
        val targetSDK = sharedPreferences.getString(INSTALL_TARGET_SDK, null) ?: ""
        val isForceUpdate = sharedPreferences.getBoolean(INSTALL_IS_FORCE_UPDATE, false)
        val version = sharedPreferences.getLong(INSTALL_VERSION, 0)
        return ResponseInstallUrlDto(fileName, isForceUpdate, targetSDK, url, version)
    }

    private fun shouldFetchUrlFromServer(): Boolean {
        val savedTime = sharedPreferences.getLong(INSTALL_URL_SAVE_TIME, 0)
        // A save time of zero means nothing has been stored yet. A stored environment id that
        // differs from the current one also forces a fetch. For example, a save made 61 minutes
        // ago gives 3,660,000 ms, which exceeds 3,600,000 ms, so the data is fetched again.
        val savedDataEnvironmentId = sharedPreferences.getInt(DATA_ENVIRONMENT_ID, 4)
        return savedTime == 0L || (System.currentTimeMillis() - savedTime > TimeUnit.HOURS.toMillis(1)) || dataEnvironment.id != savedDataEnvironmentId
    }

    private suspend fun fetchUrlFromServer(): ApiResponse<ResponseInstallUrlDto> {
        return try {
            ApiResponse.Success(serviceApi.getInstallUrl())
        } catch (e: Throwable) {
            resolveError(e)
        }
    }
}
