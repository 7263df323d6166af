/*
 * Finds the first delimiter at or after startIndex and returns its index with the matched length,
 * or null when there is none. Mode 0 treats delimiters as a CharArray, so the length is 1; any
 * other mode treats them as a Collection of String. The earliest index wins, and at a given index
 * the first string in collection order wins rather than the longest: delimiters ["a", "ab"] in
 * "xab" from 0 give (1, 1).
 */
package app.text.search

internal class DelimitedRangeSearch(
    private val mode: Int,
    private val delimiters: Any,
    private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val result: Pair<Int, Int>?
        if (this.mode == 0) {
            val index = sequence.indexOfAny(this.delimiters as CharArray, startIndex, this.ignoreCase)
            if (index < 0) {
                return null
            }

            result = index to 1
        } else {
            @Suppress("UNCHECKED_CAST")
            val strings = this.delimiters as Collection<String>
            var match: Pair<Int, String>? = null
            // A single case-sensitive delimiter goes straight to indexOf instead of scanning each
            // index.
            if (!this.ignoreCase && strings.size == 1) {
                val string: String = strings.first()
                val index = sequence.indexOf(string, startIndex, false)
                if (index >= 0) {
                    match = index to string
                }
            } else {
                // Negative starts become 0. The inclusive end lets a zero-length delimiter match
                // at sequence.length, where the length-0 region comparison succeeds.
                val indices = startIndex.coerceAtLeast(0)..sequence.length

                if (sequence is String) {
                    for (index in indices) {
                        val found = strings.firstOrNull {
                            it.regionMatches(0, sequence, index, it.length, this.ignoreCase)
                        }
                        if (found != null) {
                            match = index to found
                            break
                        }
                    }
                } else {
                    for (index in indices) {
                        val found = strings.firstOrNull {
                            it.regionMatches(0, sequence, index, it.length, this.ignoreCase)
                        }
                        if (found != null) {
                            match = index to found
                            break
                        }
                    }
                }
            }

            // Converts the matched string to its length, so callers get (index, length) in every
            // mode.
            result = if (match != null) {
                match.first to match.second.length
            } else {
                null
            }
        }

        return result
    }
}
