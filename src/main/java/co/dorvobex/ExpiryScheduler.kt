/*
 * Sleeps until just before the soonest campaign expiry that lies beyond the margin, then posts one
 * ExpiryTick. Nothing is posted if no entry qualifies.
 */
package co.dorvobex

import kotlinx.coroutines.delay

internal class ExpiryScheduler(
    private val owner: CampaignRepository,
) {
    suspend operator fun invoke(items: List<CampaignEntry>) {

        val nextCampaign = items.filter {
            it.expiresAt - System.currentTimeMillis() - CampaignTiming.expiryMarginMs > 0
        }.minOfOrNull {
            it.expiresAt
        } ?: return

        var period = nextCampaign - System.currentTimeMillis() - CampaignTiming.expiryMarginMs - 3
        // Sets a minimum wait, so a computed 1200 ms becomes 5000 ms.
        if (period < 5000) {
            period = 5000
        }


        delay(period)

        owner.events.post(ExpiryTick)

    }
}
