/*
 * Returns what Providers.provider supplies, looking the provider up on every call.
 */
package co.dorvobex

class SuspendDispatchLambda : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return Providers.provider.provide()
    }
}
