/*
 * A request starts in send, which parks the callback in the shared pending map under a fresh
 * random key and starts this activity on the main thread with the key and the request bundle.
 * onCreate forwards the bundle to the plugin for a result; onActivityResult takes the callback out
 * of the map by that key, runs it on a background coroutine and closes the activity.
 */
package io.weldaria.sdk.hiddenApp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Carries one request bundle to the payment plugin app (the activity answering PLUGIN_ACTION in
 * the package named by "paymentPlugin") and hands the plugin's result bundle to the callback.
 * A cancelled or empty result reaches the callback as an empty bundle.
 */
class CommunicationActivity : Activity() {

    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the restore check so a recreated activity can still find its callback when
        // the result arrives.
        key = intent.getStringExtra(EXTRA_KEY)
        // On recreation the plugin request is already in flight, so it is not started a second
        // time.
        if (savedInstanceState != null) return
        val request = intent.getBundleExtra(EXTRA_REQUEST) ?: Bundle()
        val pluginIntent = Intent(PLUGIN_ACTION)
            .setPackage(request.getString("paymentPlugin"))
            .putExtras(request)
        startActivityForResult(pluginIntent, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE) return
        val answer = data?.extras ?: Bundle()
        // remove rather than get, so a callback runs at most once per key; it runs on
        // Dispatchers.Default, not the main thread.
        pending.remove(key)?.let { callback ->
            CoroutineScope(Dispatchers.Default).launch { callback(answer) }
        }
        finish()
    }

    companion object {
        const val PLUGIN_ACTION = "pluginRequest"
        private const val EXTRA_KEY = "communicationKey"
        private const val EXTRA_REQUEST = "communicationRequest"
        private const val REQUEST_CODE = 7001

        private val pending = ConcurrentHashMap<String, suspend (Bundle) -> Unit>()

        fun send(context: Context, bundle: Bundle, callback: suspend (Bundle) -> Unit) {
            val key = UUID.randomUUID().toString()
            pending[key] = callback
            val intent = Intent(context, CommunicationActivity::class.java)
                .putExtra(EXTRA_KEY, key)
                .putExtra(EXTRA_REQUEST, bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The start is posted to the main looper, so send can be called from any thread.
            Handler(Looper.getMainLooper()).post { context.startActivity(intent) }
        }
    }
}
