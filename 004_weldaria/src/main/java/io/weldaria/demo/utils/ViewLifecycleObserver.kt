/*
 * Receives create and destroy callbacks from a lifecycle owner and takes no action in either.
 */
package io.weldaria.demo.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver: DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
