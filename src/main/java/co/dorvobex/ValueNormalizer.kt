package co.dorvobex

import kotlin.reflect.KClass

internal class ValueNormalizer(
    private val parser: KeyValueStore,
) {

    operator fun invoke(
        o: Any?
    ): Any? {

        if (o == null) {
            return null
        }

        // Only a Float target type is widened to Double
        val type: KClass<*> = Long::class
        // With type fixed to Long::class, a non-null o is returned unchanged.
        return when (type) {
            Float::class -> (o as Float).toDouble()
            else -> o
        }
    }
}
