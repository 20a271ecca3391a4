package id

import org.jetbrains.kotlin.util.OneElementArrayMap

/**
 * Each attribute is stored under the key of its own class, so a later attribute replaces an earlier one of the same class.
 */
class G_2(list: List<h_2>) : od.d_2() {

    companion object {
        @JvmField
        val K = E5.e_2(22)

        @JvmField
        val L = G_2(emptyList())
    }

    init {
        // Starts from a shared empty store; replaced rather than mutated when the first attribute
        // arrives.
        q = od.k_2.q

        for (attribute in list) {
            val key = K.n(attribute::class.simpleName!!)
            val size = q.c()
            when (size) {
                0 -> {
                    // With one entry a single-element map is used to avoid allocating a full array
                    // map.
                    q = OneElementArrayMap(key, attribute)
                    continue
                }
                1 -> {
                    val oneElementStore = q as OneElementArrayMap<*>

                    val previousKey = oneElementStore.K
                    if (previousKey == key) {
                        // Same key as the stored entry: replace it in place without upgrading
                        // storage.
                        q = OneElementArrayMap(key, attribute)
                        continue
                    }
                    // Second distinct key: move the existing entry into a growable map, then add
                    // the new one below.
                    val arrayMap = od.c_2()
                    q = arrayMap
                    arrayMap.m(previousKey, oneElementStore.q as h_2)
                }
            }
            q.m(key, attribute)
        }
    }
}
