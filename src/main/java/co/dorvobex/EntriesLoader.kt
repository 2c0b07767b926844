/*
 * Reads the "entries" key from the store with entries-specific reader and writer objects.
 */
package co.dorvobex

internal class EntriesLoader(
    private val repository: EntriesRepository
) {

    suspend operator fun invoke() = repository.storeProvider.getStore().let {
        it.read("entries", EntriesReader(it), EntriesWriter(it))
    }
}
