package io.weldaria.sdk.connect.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import binding.BindingCleaner
import io.weldaria.demo.utils.ViewLifecycleDestroyObserver
import kotlin.properties.ReadOnlyProperty

/**
 * A binding made from the fragment's view on first use and dropped when its view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewLifecycleLazy(initialise: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ ->
        BindingCleaner.get(fragment) ?: initialise(fragment.requireView()).also {
            BindingCleaner.put(fragment, it)
            fragment.viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleDestroyObserver())
        }
    }
