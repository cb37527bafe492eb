/*
 * Makes sure a separate payment plugin app is installed and current. When the object is built,
 * background coroutines fetch the remote plugin's details and compare its version with the
 * installed one. That sets the inherited updateNeeded and isForceUpdate flags. install() opens an
 * install screen with a listener that supplies the API client, locale and plugin name, then
 * suspends until the screen reports success or failure.
 */
package io.weldaria.sdk

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import io.weldaria.sdk.install.ui.WeldariaInstallActivity
import io.weldaria.sdk.install.utils.listeners.InstallListener
import io.weldaria.sdk.remote.ApiResponse
import io.weldaria.sdk.remote.SdkApiClient
import io.weldaria.sdk.remote.ServiceApi
import io.weldaria.sdk.utils.UIConfiguration
import io.weldaria.sdk.utils.enums.AuthenticationData
import io.weldaria.sdk.utils.enums.DevApi
import io.weldaria.sdk.utils.enums.NetworkConfiguration
import io.weldaria.sdk_internal.WeldaRiaLogicBase
import io.weldaria.sdk_internal.data.DataEnvironments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Locale

internal class WeldaRiaLogic(
    private val context: Context,
    authenticationData: AuthenticationData,
    private val locale: Locale,
    private val dataEnvironment: DataEnvironments,
    private val uiConfiguration: UIConfiguration,
    loadingUi: Boolean,
    networkConfiguration: NetworkConfiguration,
    devApi: DevApi,
) :
    WeldaRiaLogicBase(
        context,
        authenticationData,
        locale,
        dataEnvironment,
        uiConfiguration,
        loadingUi,
        networkConfiguration,
        devApi,
    ) {

    /**
     * Runs the remote fetch on the IO dispatcher so construction does not block the caller's
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)


    private val serviceApi = SdkApiClient(
        context,
        context.packageName,
        serverUrl = dataEnvironment.serverUrl
    )

    /**
     * Stays -1 until a successful remote response arrives.
     */
    private var remotePluginVersion: Long = -1

    private val urlManager = UrlManager(sharedPreferences, serviceApi, dataEnvironment)

    private val versionCheck: Job

    init {
        // Fetch the remote plugin info in the background to decide whether an update is needed
        val deferredRemotePluginPackage =
            scope.async { urlManager.getInstallUrl() }

        // If the response is not a Success, all three values keep their previous values.
        versionCheck = scope.launch {
            val remotePackage = deferredRemotePluginPackage.await()
            if (remotePackage is ApiResponse.Success) {
                remotePluginVersion = remotePackage.items.version
                // Example: installed 5 and remote 7 gives true. A missing plugin reads as -1, so
                // any non-negative remote version marks an update as needed.
                updateNeeded = installedPluginVersion < remotePluginVersion
                isForceUpdate = remotePackage.items.is_force_update
            }
        }

    }

    override suspend fun awaitVersionCheck() = versionCheck.join()

    /**
     * Returns null when the plugin package is not installed, instead of throwing.
     */
    private fun getPluginPackage(): PackageInfo? {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(paymentPlugin, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Recomputed on every read, so it reflects installs or removals made after construction.
     */
    internal val installedPluginVersion
        get() = getPluginPackage()?.let {
            // From API 28, longVersionCode is used. Older devices only expose the int versionCode,
            // widened here to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                it.versionCode.toLong()
            }
        }
            ?: -1


    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun install(): Boolean {
        // The send in the listener suspends until the receive below takes the value, which turns
        // the activity callback into this suspend call's result.
        val isInstalled = Channel<Boolean>()

        WeldariaInstallActivity.startActivity(
            context,
            dataEnvironment = dataEnvironment,
            uiConfiguration = uiConfiguration,
            installListener = object : InstallListener {
                override val serviceApi: ServiceApi
                    get() = this@WeldaRiaLogic.serviceApi

                override val locale: Locale
                    get() = this@WeldaRiaLogic.locale

                // Install is mandatory when the plugin is absent or the server flagged a forced
                // update.
                override val isMustInstall: Boolean
                    get() = !isPackageExist() || isForceUpdate

                override val paymentPluginName: String
                    get() = this@WeldaRiaLogic.paymentPlugin

                override suspend fun onInstallCompleted(isSuccess: Boolean) {
                    isInstalled.send(isSuccess)
                }
            })

        // Suspends until the first result and reads only that one value.
        val isAppInstalled = isInstalled.receiveAsFlow().first()
        // Only a successful install clears updateNeeded. A failure leaves it as it was.
        if (isAppInstalled) {
            updateNeeded = false
        }
        return isAppInstalled
    }

}
