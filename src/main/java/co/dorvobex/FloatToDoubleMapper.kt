package co.dorvobex

import kotlin.reflect.KClass

internal class FloatToDoubleMapper(
    @Suppress("UNUSED_PARAMETER") store: CampaignStore,
) {

    operator fun invoke(
        o: Any?
    ): Any? {

        // Only a Float target type is widened to Double
        val type: KClass<*> = CampaignEntry::class
        // With type fixed to CampaignEntry::class, the else branch returns o as is.
        val res = when (type) {
            Float::class -> (o as Float).toDouble()
            else -> o
        }

        return res
    }
}
