// Stand-in for the Dorvobex SDK's key-value storage: a provider's store, and readers/writers bound to a key of it.
package co.dorvobex

class Store {
    val values = HashMap<String, Any?>()

    fun read(key: String, reader: StoreReader, writer: StoreWriter) = StoredValue(key, reader, writer)

    fun load(key: String, reader: StoreReader, writer: StoreWriter) = read(key, reader, writer)
}

class StoredValue(val key: String, private val reader: StoreReader, private val writer: StoreWriter) {
    fun get() = reader(key)

    fun set(value: Any?) = writer(key, value)
}

open class StoreReader(private val store: Store) : (String) -> Any? {
    override fun invoke(key: String): Any? = synchronized(store.values) { store.values[key] }
}

open class StoreWriter(private val store: Store) : (String, Any?) -> Unit {
    override fun invoke(key: String, value: Any?) {
        synchronized(store.values) { if (value == null) store.values.remove(key) else store.values[key] = value }
    }
}

class EntriesReader(store: Store) : StoreReader(store) {
    override fun invoke(key: String): Any? = super.invoke(key) ?: emptyList<ListEntry>()
}

class EntriesWriter(store: Store) : StoreWriter(store)
class KeyedValueReader(store: Store) : StoreReader(store)
class KeyedValueWriter(store: Store) : StoreWriter(store)
class LoadedValueReader(store: Store) : StoreReader(store)
class LoadedValueWriter(store: Store) : StoreWriter(store)
class StoreReadFunction(store: Store) : StoreReader(store)
class StoreWriteFunction(store: Store) : StoreWriter(store)

class StoreProvider {
    private val instance by lazy { Store() }

    fun getStore() = instance
}

class EntriesRepository(val storeProvider: StoreProvider)

data class ListEntry(val value: Any?)

class KeyValueStore

class CampaignStore
