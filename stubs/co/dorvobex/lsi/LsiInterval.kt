// Stand-in for the Dorvobex SDK's interval between notification-permission requests.
package co.dorvobex.lsi

class LsiInterval(val millis: Long)
