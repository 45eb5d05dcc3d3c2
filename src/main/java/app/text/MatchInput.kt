package app.text

/**
 * The text MatchRangeIterator splits, and its search: matcher(text, from) gives the start and
 * length of the next match at or after from, or null when there is none.
 */
class MatchInput(val text: CharSequence, val matcher: (CharSequence, Int) -> Pair<Int, Int>?)
