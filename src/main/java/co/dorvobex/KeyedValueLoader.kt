/*
 * Reads the value stored under the given key, using LoadedValue reader and writer objects.
 */
package co.dorvobex

internal class KeyedValueLoader(
    private val service: StoreProvider,
    private val key: String
) {

    suspend operator fun invoke() = service.getStore().let {
        it.read(key, LoadedValueReader(it), LoadedValueWriter(it))
    }
}
