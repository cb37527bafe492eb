/*
 * Binds to a fixed service in another app and talks to it over Messenger IPC. init stores three
 * callbacks and starts the bind. On connect, the connection callback creates the outgoing and
 * reply messengers. send then wraps a Bundle in a message, and replies return on a main-thread
 * handler that passes them to onResult. Until the service connects there is no request messenger,
 * so a call to send reports a failure instead.
 */
package io.weldaria.sdk.data.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import io.weldaria.sdk.BuildConfig
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ServiceBinder @Inject constructor(
    private val context: Context
) {

    /**
     * Set together on connect and cleared together on disconnect. requestMessenger reaches the
     * service, and receiveMessenger is attached as replyTo so the service can answer.
     */
    private var requestMessenger: Messenger? = null
    private var receiveMessenger: Messenger? = null

    private var isBound: Boolean = false
    /**
     * Assigned in init before the bind starts, so the connection and handler callbacks find them
     * set.
     */
    private lateinit var onConnected: () -> Unit
    private lateinit var onDisconnect: () -> Unit
    private lateinit var onResult: (Bundle) -> Unit

    fun init(
        _onConnected: () -> Unit, _onDisconnect: () -> Unit,
        _onResult: (Bundle) -> Unit
    ) {
        onConnected = _onConnected
        onDisconnect = _onDisconnect
        onResult = _onResult

        bindToRemoteService()
    }

    private fun bindToRemoteService() {
        context.bindService(
            Intent().apply {
                // The explicit component targets this one package and class.
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the bind reach that package even when it is
                // stopped, and BIND_AUTO_CREATE starts the service if it is not running.
                component = ComponentName(
                    "io.weldaria.weldaria",
                    "io.weldaria.weldaria.service.BoundService"
                )
                flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
            },
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    private fun unbindToRemoteService() {
        if (isBound)
            context.unbindService(serviceConnection)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            requestMessenger = Messenger(service)
            receiveMessenger = Messenger(handler)
            isBound = true
            onConnected()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            requestMessenger = null
            receiveMessenger = null
            isBound = false
            onDisconnect()
        }
    }

    private val handler: Handler =
        object : Handler(Looper.getMainLooper()) {
            // Runs on the main looper, so onResult gets each reply's Bundle on the main thread.
            override fun handleMessage(msg: Message) {

                //retreive data from bundle
                val data = msg.data
                onResult(data)
                if (BuildConfig.DEBUG)
                    Timber.d("<-- received from bound service: \n$data")
                super.handleMessage(msg)
            }
        }

    fun send(bundle: Bundle, onSent: () -> Unit, onFailure: (throwable: Throwable) -> Unit) {
        try {
            //create request message
            val requestMsg =
                Message.obtain(null, 1).apply {
                    data = bundle
                    replyTo = receiveMessenger
                }
            //send request to bound service(IPC through messenger)
            (requestMessenger ?: throw Exception("requestMessenger is null -> service is not bounded")).send(
                requestMsg
            )
            onSent()
            if (BuildConfig.DEBUG)
                Timber.d("--> sent to bound service: \n$bundle")
        } catch (throwable: Throwable) {
            // A missing requestMessenger (not yet connected, or disconnected) and a failed IPC
            // send both land here, and onFailure gets the throwable.
            onFailure(throwable)
            Timber.e("Service communication: ${throwable.message}")
        }
    }

}
