/*
 * Clears BindingCleaner whenever a lifecycle owner this observer is registered on reaches
 * onDestroy.
 */
package io.weldaria.demo.utils

import binding.BindingCleaner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleDestroyObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        BindingCleaner.clear()
    }
}
