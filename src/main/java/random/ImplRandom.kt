/*
 * Supplies RandomBase with whatever Random the public implStorage field's get() returns on each
 * call.
 */
package random

import java.util.Random

internal class ImplRandom : RandomBase() {
    public val implStorage: ImplStorage = ImplStorage()

    override fun random(): Random {
        return implStorage.get()
    }
}
