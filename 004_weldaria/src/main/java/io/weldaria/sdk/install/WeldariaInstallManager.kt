/*
 * start runs one coroutine on the main thread: it reports the start, streams the file into the
 * cache directory on the IO dispatcher, and on success registers a package-added receiver before
 * opening the installer. Progress goes back to the main thread as whole percentages and only when
 * the value changes, so each listener call is made on the main thread. The last job and file are
 * kept in fields so cancelDownload can stop the download and delete what was written.
 */
package io.weldaria.sdk.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.FileProvider
import io.weldaria.sdk.utils.enums.InstallationFailure
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Installs the plugin from the vendor's server: downloads the file with progress, hands it to the
 * package installer through WeldariaFileProvider, and reports completion when the package is added.
 */
class WeldariaInstallManager : InstallManager {

    private var downloadJob: Job? = null
    private var downloadedFile: File? = null

    override fun start(
        setContext: Context,
        setPaymentPlugin: String,
        setDownloadUrl: String,
        setApkName: String,
        setListener: InstallationListener
    ) {
        // The application context outlives the calling screen, so neither the download nor the
        // receiver holds an activity.
        val context = setContext.applicationContext
        // A blank name falls back to plugin.apk; the cache directory must be one the FileProvider
        // exposes, or getUriForFile throws later.
        val file = File(context.cacheDir, setApkName.ifBlank { "plugin.apk" })
        downloadedFile = file
        downloadJob = CoroutineScope(Dispatchers.Main).launch {
            setListener.onDownloadStart()
            val downloaded = try {
                // The progress launches are children of the withContext scope, so withContext
                // returns only after every queued update has run on the main thread.
                withContext(Dispatchers.IO) { download(setDownloadUrl, file) { progress ->
                    launch(Dispatchers.Main) { setListener.onDownloadProgressChange(progress) }
                } }
                true
            } catch (e: Exception) {
                // When the failure comes from cancelDownload this rethrows CancellationException,
                // so a cancelled download ends quietly instead of reporting onDownloadFailed.
                ensureActive()
                false
            }
            if (!downloaded) {
                // A failed download leaves no partial file behind before the failure is reported.
                file.delete()
                setListener.onDownloadFailed()
                return@launch
            }
            if (!file.exists()) {
                setListener.onInstallationFailed(InstallationFailure.DownloadedFileNotFound)
                return@launch
            }
            install(context, file, setPaymentPlugin, setListener)
        }
    }

    private suspend fun download(url: String, file: File, onProgress: (Int) -> Unit) {
        // execute blocks the thread, which is why download is only called inside Dispatchers.IO; a
        // non-2xx status is turned into an exception and so into onDownloadFailed.
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        response.use {
            if (!it.isSuccessful) throw IllegalStateException("HTTP ${it.code}")
            val body = it.body!!
            // contentLength is -1 when the server sends no length; progress then stays 0 until the
            // stream ends.
            val total = body.contentLength()
            var read = 0L
            var lastProgress = -1
            val buffer = ByteArray(8 * 1024)
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    while (true) {
                        // Checked once per 8 KB buffer; the CancellationException it throws closes
                        // the streams and the response through the use blocks.
                        kotlin.coroutines.coroutineContext.ensureActive()
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        read += count
                        // With total 2,000,000 and 1,000,000 bytes read this gives 50; since only
                        // a change is reported, at most 101 updates are sent, from 0 to 100,
                        // whatever the file size.
                        val progress = if (total > 0) (read * 100 / total).toInt() else 0
                        if (progress != lastProgress) {
                            lastProgress = progress
                            onProgress(progress)
                        }
                    }
                }
            }
        }
    }

    private fun install(context: Context, file: File, paymentPlugin: String, listener: InstallationListener) {
        listener.onInstallationStart()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Another package's install is not the one waited for; with no package named, any
                // install is taken for it.
                if (paymentPlugin.isNotEmpty() && intent.data?.schemeSpecificPart != paymentPlugin) return
                // Unregistering on the first matching broadcast means onInstallationCompleted
                // fires at most once per receiver.
                context.unregisterReceiver(this)
                listener.onInstallationCompleted()
            }
        }
        // Package broadcasts carry a package: data URI, and a filter without that scheme does not
        // match them.
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }
        // The overload taking an export flag exists from Android 13, so older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else
            context.registerReceiver(receiver, filter)
        // The authority is the package name plus .fileprovider and must match the provider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            // No install broadcast can follow a failed start, so the receiver is removed before
            // reporting the failure.
            context.unregisterReceiver(receiver)
            listener.onInstallationFailed(InstallationFailure.InstallFailed("Cannot Resolve Request"))
        }
    }

    /**
     * Stops a running download and removes its partial file; the caller closes the screen.
     */
    override fun cancelDownload() {
        downloadJob?.cancel()
        downloadedFile?.delete()
    }
}
