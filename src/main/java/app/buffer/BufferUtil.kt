@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment
import java.io.EOFException

internal val hexDigits = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * byteCount is the index of a '\n' that the caller knows is present. For "ab\r\n" with byteCount
 * 3, this returns "ab" and consumes all 4 bytes.
 */
@Throws(EOFException::class)
internal fun Buffer.readUtf8Line(byteCount: Long): String {
    if (byteCount > 0L && this[byteCount - 1L] == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readUtf8(byteCount - 1L)
        skip(2L)
        return result
    } else {
        // Read everything until '\n', which may be the last byte of the buffer.
        val result = readUtf8(byteCount)
        skip(1L) // Skip the '\n'.
        return result
    }
}

/** Returns the matched option index, -1 if nothing matches, or -2 if the buffer ran out first and [selectTruncated] is set. */
internal fun Buffer.select(options: Options, selectTruncated:Boolean): Int {
    // For an empty buffer, this returns -2 if truncated matches are requested, and -1 otherwise.
    val head: Segment = head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    navigateTrie@ while (true) {
        var byteMatch: Int
        var nextStep: Int

        // Each node starts with scanOrSelect, followed by a prefix index that is -1 when no option
        // ends there. A value of 0 or more means a select node with that many choices. A negative
        // value means a scan of that many literal bytes.
        var scanOrSelect = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        if (s == null) break // We were exhausted before the trie was.

        if (scanOrSelect >= 0) {
            byteMatch = data[pos++].toInt() and 0xff
            val selectChoiceCount = scanOrSelect
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) return prefixIndex // There was no match in the trie.

                if (byteMatch == trie[triePos]) {
                    // A select node lists its choice bytes first. The next steps follow in the
                    // same order, selectChoiceCount entries later.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }

                triePos++
            }

            // Segments form a circular list. Arriving back at head means every byte of the buffer
            // has been consumed.
            if (pos == limit) {
                s = s.next
                pos = s!!.pos
                limit = s.limit
                data = s.data
                if (s === head) {
                    s = null // No more segments! The next trie node will be our last.
                }
            }
        } else {
            var scanByteCount = -1 * scanOrSelect
            while (true) {
                val scanByte = data[pos++].toInt() and 0xff
                if (scanByte != trie[triePos++]) return prefixIndex // There was no match in the trie.

                val scanLastByte = scanByteCount-- == 1
                if (pos == limit) {
                    s = s!!.next
                    pos = s!!.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        s = null // No more segments! The next trie node will be our last.
                        if (scanLastByte) {
                            nextStep = trie[triePos]
                            break
                        }
                        break@navigateTrie
                    }
                }

                if (scanLastByte) {
                    nextStep = trie[triePos]
                    break
                }
            }
        }

        // A next step of 0 or more is the matched option index. A negative one is the trie
        // position of the next node, negated.
        if (nextStep >= 0) return nextStep // Found a match.

        triePos = -nextStep
    }

    // We break out of the loop above when we've exhausted the buffer without exhausting the trie.
    return if (!selectTruncated) {
        prefixIndex // Truncated matches were not requested.
    } else {
        -2
    }
}
