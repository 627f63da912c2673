/*
 * Shared property-key lists, a product-info helper, and the per-uuid ability cache.
 */
package unnamed

val helper = ProductInfoBusiness()

val fiveGKeys = listOf("tyabiu5y4j")

val allKeys = listOf("tyabiu5y4j", "tyabi37qaw")

val plugKeys = listOf("tyabi37qaw")

val abilityCache = mutableMapOf<String, Pair<Boolean, Boolean>>()
