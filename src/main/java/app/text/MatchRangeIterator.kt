/*
 * Yields the ranges of text between matches, as a split does: input.matcher gives a match's start
 * and length from a search position, or null when none remain. hasNext and next both compute the
 * pending range through operationSetup, and next clears it so the following call searches again.
 */
package app.text

import kotlin.ranges.IntRange
import ui.drag.ViewUtils.clampInt

class MatchRangeIterator(private val input: MatchInput) : Iterator<IntRange> {
    private var state = -1 // -1: Unknown, 0: Done, 1: Ready
    private var nextSearch = clampInt(0, input.text.length)
    private var lastEnd = nextSearch
    private var currentRange: IntRange? = null

    private fun operationSetup() {
        if (nextSearch < 0) {
            state = 0
            currentRange = null
            return
        }

        if (nextSearch > input.text.length) {
            currentRange = IntRange(lastEnd, input.text.length - 1)
            nextSearch = -1
            state = 1
            return
        }

        val m = input.matcher(input.text, nextSearch)
        // With no further match, the tail from lastEnd is yielded once. For "a,b" matching "," at
        // 1, the ranges 0..0 and then 2..2 come out, after which nextSearch of -1 ends the
        // iteration.
        if (m == null) {
            currentRange = IntRange(lastEnd, input.text.length - 1)
            nextSearch = -1
            state = 1
            return
        }

        val start = m.first
        val matchLength = m.second

        currentRange = lastEnd until start
        lastEnd = start + matchLength
        // An empty match advances by one so the search cannot stall
        nextSearch = lastEnd + if (matchLength == 0) 1 else 0
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) operationSetup()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) operationSetup()
        if (state == 0) throw NoSuchElementException()

        // state == 1
        val res = currentRange as IntRange
        currentRange = null
        state = -1
        return res
    }
}
