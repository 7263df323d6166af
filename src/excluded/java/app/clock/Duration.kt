/*
 * Packs a span of time into one Long: bit 0 names the unit, and the remaining bits, read with shr
 * 1, hold the amount. Sums, ordering, unit conversion and text all work directly on that raw Long,
 * so the value class only wraps it. compareTo delegates to compareRaw, and toString splits the
 * magnitude through toLongIn and nanosecondsPart. Two raw values, POS_INFINITE and NEG_INFINITE,
 * are set once in the companion's init. Conversions and sums match them by equality and answer
 * before touching the amount.
 */
package app.clock

import kotlin.time.DurationUnit

// The lowest bit of the raw value selects the unit: 0 = nanoseconds, 1 = milliseconds.
@JvmInline
value class Duration(val rawValue: Long) : Comparable<app.clock.Duration> {

    override fun compareTo(other: app.clock.Duration): Int {
        return compareRaw(rawValue, other.rawValue)
    }

    /**
     * Renders units from days down to seconds, separated by spaces. A zero unit between two
     * non-zero ones is still written, so days=1, hours=0, minutes=0, seconds=5 give "1d 0h 0m 5s",
     * while leading and trailing zero units are dropped.
     */
    override fun toString(): String {
        val value = rawValue
        if (value == 0L) return "0s"
        if (value == POS_INFINITE) return "Infinity"
        if (value == NEG_INFINITE) return "-Infinity"

        val isNegative = value < 0L
        // negate keeps the unit bit, so the magnitude stays in the same encoding for the splits
        // below.
        val absoluteValue = if (isNegative) negate(value) else value

        val days = toLongIn(absoluteValue, DurationUnit.DAYS)
        val hours = if (isInfinite(absoluteValue)) 0 else (toLongIn(absoluteValue, DurationUnit.HOURS) % 24).toInt()
        val minutes = if (isInfinite(absoluteValue)) 0 else (toLongIn(absoluteValue, DurationUnit.MINUTES) % 60).toInt()
        val seconds = if (isInfinite(absoluteValue)) 0 else (toLongIn(absoluteValue, DurationUnit.SECONDS) % 60).toInt()
        val nanoseconds = nanosecondsPart(absoluteValue)

        val hasDays = days != 0L
        val hasHours = hours != 0
        val hasMinutes = minutes != 0
        // A non-zero nanosecond part counts as seconds, so half a second still reaches the seconds
        // branch.
        val hasSeconds = seconds != 0 || nanoseconds != 0

        return buildString {
            if (isNegative) append('-')
            var units = 0
            if (hasDays) {
                append(days)
                append('d')
                units++
            }
            if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
                if (units > 0) append(' ')
                append(hours)
                append('h')
                units++
            }
            if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
                if (units > 0) append(' ')
                append(minutes)
                append('m')
                units++
            }
            if (hasSeconds) {
                if (units > 0) append(' ')
                // With no larger unit and zero whole seconds, the remainder is shown in the
                // largest sub-second unit reaching 1. For example, 1_500_000 ns gives whole 1 and
                // fraction 500_000 at 6 digits, written in ms.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanoseconds >= 1_000_000) {
                        appendFraction(
                            this,
                            nanoseconds / 1_000_000,
                            nanoseconds % 1_000_000,
                            6,
                            "ms",
                            false
                        )
                    } else if (nanoseconds >= 1_000) {
                        appendFraction(
                            this,
                            nanoseconds / 1_000,
                            nanoseconds % 1_000,
                            3,
                            "us",
                            false
                        )
                    } else {
                        append(nanoseconds)
                        append("ns")
                    }
                } else {
                    appendFraction(this, seconds, nanoseconds, 9, "s", false)
                }
                units++
            }
            // A negative value with more than one unit is wrapped after its sign: insert(1, '(')
            // lands right after '-', giving for example "-(2h 30m)".
            if (isNegative && units > 1) {
                insert(1, '(').append(')')
            }
        }
    }

    companion object {
        val POS_INFINITE: Long
        val NEG_INFINITE: Long

        const val ZERO_NANOS = 0

        init {
            POS_INFINITE = A7.d.p(Long.Companion.MAX_VALUE shr 1)
            NEG_INFINITE = A7.d.p(-(Long.Companion.MAX_VALUE shr 1))
        }

        /**
         * Appends the whole part, then the fraction cut after its last non-zero digit. Fewer than
         * three significant digits are kept as they are; more are extended to a multiple of three,
         * so lastNonZero=3 writes 6 digits and lastNonZero=0 writes 1. A zero fraction writes only
         * the whole part and unitName.
         */
        fun appendFraction(
            sb: StringBuilder,
            wholeNumber: Int,
            fractionValue: Int,
            digits: Int,
            unitName: String,
            isoZeroes: Boolean,
        ) {
            sb.append(wholeNumber)
            if (fractionValue != 0) {
                sb.append('.')
                val fractionString = Y6.k_2.n0(digits, fractionValue.toString())
                // -1 when every digit is a zero
                val lastNonZero = fractionString.indexOfLast { it != '0' }
                val nonZeroDigits = lastNonZero + 1
                if (!isoZeroes && nonZeroDigits < 3) {
                    sb.append(fractionString, 0, nonZeroDigits)
                } else {
                    // round the digit count up to a multiple of three
                    sb.append(fractionString, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            sb.append(unitName)
        }

        /**
         * An infinite operand wins, and infinities of opposite sign (xor < 0) throw. Mixed units
         * go to addValues with the millisecond amount first, while same units add their shifted
         * amounts directly.
         */
        fun plus(l1: Long, l2: Long): Long {
            return when {
                isInfinite(l1) -> {
                    if (isInfinite(l2) && (l1 xor l2) < 0) {
                        throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    }
                    l1
                }
                isInfinite(l2) -> {
                    l2
                }
                (l1.toInt() and 1) != (l2.toInt() and 1) -> {
                    when ((l1.toInt() and 1) != 0) {
                        true -> addValues(l1 shr 1, l2 shr 1)
                        false -> addValues(l2 shr 1, l1 shr 1)
                    }
                }
                else -> {
                    val l = (l1 shr 1) + (l2 shr 1)
                    when ((l1.toInt() and 1) != 0) {
                        true -> {
                            A7.d.q(l)
                        }
                        // Nanosecond sums outside ±4611686018426999999 leave the nanosecond
                        // encoding: they are divided down to whole milliseconds, dropping the
                        // sub-millisecond part.
                        false -> when (l) {
                            in -4611686018426999999L..4611686018426999999L -> {
                                A7.d.r(l)
                            }
                            else -> A7.d.p(l / 1000000)
                        }
                    }
                }
            }
        }

        /**
         * Folds whole milliseconds out of the nanosecond amount and adds the remainder back. For
         * example, millis=2, nanos=3_500_000 give millisNanos=3, totalMillis=5 and 5_000_000 +
         * 500_000 = 5_500_000 ns. Totals outside ±4611686018426 ms are clamped and kept in
         * milliseconds, losing that remainder.
         */
        fun addValues(millis: Long, nanos: Long): Long {
            val millisNanos = nanos / 1000000
            val totalMillis = millis + millisNanos
            return when (totalMillis) {
                in -4611686018426L..4611686018426L -> {
                    A7.d.r(totalMillis * 1000000 + (nanos - millisNanos * 1000000))
                }
                else -> A7.d.p(totalMillis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        /**
         * Same-unit or opposite-sign values compare as plain Longs, which orders them by amount
         * because the unit bit sits below the amount. Same-sign values in different units are
         * ranked by unit alone: a positive millisecond value beats any positive nanosecond one,
         * and the reverse holds for negatives. This matches plus and addValues, which switch to
         * milliseconds only beyond the nanosecond range.
         */
        fun compareRaw(l1: Long, l2: Long): Int {
            val xor = l1 xor l2
            // same sign, different units
            if (xor >= 0L && (xor.toInt() and 1) != 0) {
                val diff = (l1.toInt() and 1) - (l2.toInt() and 1)
                return if (l1 < 0L) -diff else diff
            }
            return l1.compareTo(l2)
        }

        /**
         * Infinities saturate to Long.MAX_VALUE or Long.MIN_VALUE; finite values hand their amount
         * and bit-0 unit to A7.l_2.k.
         */
        fun toLongIn(l: Long, unit: DurationUnit): Long {
            if (isInfinite(l)) {
                return if (l == POS_INFINITE) Long.Companion.MAX_VALUE else Long.Companion.MIN_VALUE
            }
            val rawValue = l shr 1
            val sourceUnit = when ((l.toInt() and 1) == 0) {
                true -> DurationUnit.NANOSECONDS
                false -> DurationUnit.MILLISECONDS
            }
            return A7.l_2.k(rawValue, sourceUnit, unit)
        }

        /**
         * A millisecond amount of 1234 yields 234 * 1_000_000 = 234_000_000, and a nanosecond
         * amount of 1_500_000_000 yields 500_000_000. Kotlin's % keeps the dividend's sign, which
         * is why toString passes the absolute value.
         */
        fun nanosecondsPart(l: Long): Int {
            return if (isInfinite(l)) {
                0L
            } else {
                when ((l.toInt() and 1) == 1) {
                    true -> ((l shr 1) % 1000) * 1000000
                    false -> (l shr 1) % 1000000000
                }
            }.toInt()
        }

        fun isInfinite(l: Long): Boolean {
            return l == POS_INFINITE || l == NEG_INFINITE
        }

        fun toDoubleIn(l: Long, unit: DurationUnit): Double {
            if (isInfinite(l)) {
                return when (l) {
                    POS_INFINITE -> Double.Companion.POSITIVE_INFINITY
                    else -> Double.Companion.NEGATIVE_INFINITY
                }
            }
            val rawValue = l shr 1
            return A7.l_2.j(
                rawValue,
                when ((l.toInt() and 1) == 0) {
                    true -> DurationUnit.NANOSECONDS
                    false -> DurationUnit.MILLISECONDS
                },
                unit
            )
        }

        /**
         * Negates the amount and keeps the unit bit. For example, raw 7 (3 ms) becomes -6 + 1 =
         * -5, which shr 1 reads as -3 with bit 0 still 1.
         */
        fun negate(l: Long): Long {
            return (-(l shr 1) shl 1) + (l.toInt() and 1)
        }
    }
}
