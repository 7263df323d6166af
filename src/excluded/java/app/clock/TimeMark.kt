/*
 * Wraps a Long reading and orders marks by the sign of the raw duration from differenceBetween,
 * compared with zero through Duration.compareRaw. Both companion functions handle readings of
 * Long.MAX_VALUE and Long.MIN_VALUE apart from ordinary ones. They answer through H7.b_2.p instead
 * of H7.b_2.E.
 */
package app.clock

import kotlin.time.DurationUnit

@JvmInline
value class TimeMark(val reading: Long) : ClockMark, Comparable<app.clock.TimeMark> {

    override fun compareTo(other: app.clock.TimeMark): Int {
        return Duration.compareRaw(differenceBetween(reading, other.reading), 0L)
    }

    override fun toString(): String {
        return "ValueTimeMark(reading=$reading)"
    }

    companion object {

        // (x - 1) or 1 equals Long.MAX_VALUE only for Long.MAX_VALUE and Long.MIN_VALUE
        fun offsetReading(l: Long): Long {
            val now = NanoClock.elapsedNanos()
            val unit = DurationUnit.NANOSECONDS
            if ((1L or (l - 1L)) == Long.MAX_VALUE) {
                return Duration.negate(H7.b_2.p(l))
            }
            return H7.b_2.E(now, l, unit)
        }

        /**
         * Checks l2 before l: two equal extreme readings give zero, and otherwise an extreme l2
         * decides the result even when l is extreme too.
         */
        fun differenceBetween(l: Long, l2: Long): Long {
            val unit = DurationUnit.NANOSECONDS
            return when {
                ((l2 - 1L) or 1L) == Long.MAX_VALUE -> {
                    if (l == l2) {
                        0L
                    } else {
                        Duration.negate(H7.b_2.p(l2))
                    }
                }
                (1L or (l - 1L)) == Long.MAX_VALUE -> {
                    H7.b_2.p(l)
                }
                else -> {
                    H7.b_2.E(l, l2, unit)
                }
            }
        }
    }
}
