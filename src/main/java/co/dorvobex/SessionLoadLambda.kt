/*
 * Loads the value stored under key from the provider's store, handing load read and write
 * functions bound to that same store.
 */
package co.dorvobex

class SessionLoadLambda(
    private val provider: StoreProvider,
    private val key: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val store = provider.getStore()
        return store.load(key, StoreReadFunction(store), StoreWriteFunction(store))
    }
}
