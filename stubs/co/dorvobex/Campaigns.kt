// Stand-in for the Dorvobex SDK's campaign cache: entries with expiry times and the repository's event queue.
package co.dorvobex

class CampaignEntry(val expiresAt: Long)

object CampaignTiming {
    const val expiryMarginMs = 60_000L
}

object ExpiryTick

class CampaignEvents {
    val posted = mutableListOf<Any>()

    fun post(event: Any) = synchronized(posted) { posted.add(event) }
}

class CampaignRepository {
    val events = CampaignEvents()
}
