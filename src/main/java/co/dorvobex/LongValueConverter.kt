/*
 * Converts a numeric JSON value to Long, accepting Int, Long or Double and throwing JSONException
 * for any other value type.
 */
package co.dorvobex

import org.json.JSONException
import kotlin.reflect.KClass

class LongValueConverter(@Suppress("UNUSED_PARAMETER") reader: JsonValueReader) : (Any) -> Long {
    override fun invoke(value: Any): Long {
        var result: Any = value
        // Numeric JSON values arrive as Int, Long or Double and are widened to the target type
        val type: KClass<*> = Long::class
        when (type) {
            // A Double is truncated toward zero, so 3.9 becomes 3 and -3.9 becomes -3; a String
            // such as "5" is rejected, not parsed.
            Long::class -> result = when (value) {
                is Int -> value.toLong()
                is Long -> value
                is Double -> value.toLong()
                else -> throw JSONException(
                    "Expected ${Long::class.javaObjectType}, but $value is not ${Long::class.javaObjectType}"
                )
            }
            Float::class -> result = when (value) {
                is Int -> value.toFloat()
                is Long -> value.toFloat()
                is Double -> value.toFloat()
                else -> throw JSONException(
                    "Expected ${Long::class.javaObjectType}, but $value is not ${Long::class.javaObjectType}"
                )
            }
            Double::class -> result = when (value) {
                is Int -> value.toDouble()
                is Long -> value.toDouble()
                is Double -> value
                else -> throw JSONException(
                    "Expected ${Long::class.javaObjectType}, but $value is not ${Long::class.javaObjectType}"
                )
            }
        }
        // The cast holds for every value that reaches this line, because the Long branch either
        // stores a Long or throws.
        return result as Long
    }
}
