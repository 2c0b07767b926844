/*
 * Reads the value stored under the given key, using KeyedValue reader and writer objects.
 */
package co.dorvobex

internal class KeyedValueFetch(
    private val service: StoreProvider,
    private val key: String
) {

    suspend operator fun invoke() = service.getStore().let {
        it.read(key, KeyedValueReader(it), KeyedValueWriter(it))
    }
}
