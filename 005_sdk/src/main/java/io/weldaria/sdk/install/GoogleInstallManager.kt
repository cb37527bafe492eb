/*
 * Opens the app store's listing for a requested package, then waits for a package-added broadcast
 * naming that package before reporting success. start stores the listener in a companion field
 * that the nested receiver also reads, and fires onInstallationStart. It then launches the store
 * intent and registers the receiver only if that launch succeeded. The download URL and APK name
 * are never read, and cancelDownload does nothing.
 */
package io.weldaria.sdk.install

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import io.weldaria.sdk.utils.enums.InstallationFailure

class GoogleInstallManager(private val activity: Activity) : InstallManager {

    companion object {
        /**
         * Shared by every instance and by StoreInstallReceiver, so each start call replaces it and
         * only the latest listener hears completion.
         */
        private var installationListener: InstallationListener? = null
    }

    override fun start(
        setContext: Context,
        setPaymentPlugin: String,
        setDownloadUrl: String,
        setApkName: String,
        setListener: InstallationListener
    ) {
        installationListener = setListener
        installationListener?.onInstallationStart()
        val marketUri = "market://details?id=${setPaymentPlugin}"
        val storeActivity = Intent(Intent.ACTION_VIEW).setData(Uri.parse(marketUri))
        // If no activity resolves the market URI, startActivity throws, the failure is reported
        // and no receiver is registered.
        try {
            activity.startActivity(storeActivity)
        } catch (throwable: Throwable) {
            installationListener?.onInstallationFailed(InstallationFailure.InstallFailed("Cannot Resolve Request"))
            return
        }
        val installReceiver = StoreInstallReceiver(setPaymentPlugin)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }
        // From API 33 the overload taking an export flag is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            setContext.registerReceiver(installReceiver, filter, Context.RECEIVER_EXPORTED)
        else
            setContext.registerReceiver(installReceiver, filter)
    }

    /**
     * Nested rather than inner, so it holds no manager reference and reads the companion listener.
     * Any package-added broadcast with a package scheme reaches it, but only the requested
     * package's completes the install, and the receiver then unregisters itself.
     */
    class StoreInstallReceiver(private val paymentPlugin: String) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_PACKAGE_ADDED -> {
                    // The data "package:com.example.pay" has scheme-specific part
                    // "com.example.pay", so another package's install leaves the receiver
                    // registered.
                    if (intent.data?.schemeSpecificPart != paymentPlugin) return
                    context?.unregisterReceiver(this)
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val copyPackageName = ClipData.newPlainText("Label", context.packageName)
                    clipboard.setPrimaryClip(copyPackageName)
                    installationListener?.onInstallationCompleted()
                }
            }
        }
    }

    override fun cancelDownload() {
        // No need for thing in there
    }
}
