/*
 * Backs RandomBase with the calling thread's ThreadLocalRandom, fetched on each call;
 * nextIntInRange draws from [from, until) and throws IllegalArgumentException when from >= until.
 */
package evtavia

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomBase

internal class ThreadLocalRandomImpl : RandomBase() {

    override fun nextIntInRange(from: Int, until: Int): Int {
        var random:Int = ThreadLocalRandom.current().nextInt(from, until)
        return  random
    }

    override fun random(): Random {
             var random:Random =  ThreadLocalRandom.current()
        return random
    }
}
