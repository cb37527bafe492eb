package binding

/**
 * Holds the bindings made by viewLifecycleLazy until a view they belong to is destroyed.
 */
object BindingCleaner {
    private val bindings = HashMap<Any, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(owner: Any): T? = bindings[owner] as T?

    fun put(owner: Any, binding: Any) {
        bindings[owner] = binding
    }

    fun clear() {
        bindings.clear()
    }
}
