/*
 * Returns a copy of the list with entry appended, treating null as empty and leaving the input
 * list unchanged.
 */
package co.dorvobex

class ListAppendFunction(val entry: ListEntry) : (List<ListEntry>?) -> List<ListEntry> {
    override fun invoke(list: List<ListEntry>?): List<ListEntry> {
        val source = list ?: emptyList()
        val result = source.toMutableList()
        result.add(entry)
        return result
    }
}
