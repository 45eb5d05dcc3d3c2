/*
 * Implements an immutable coroutine context as a left-leaning chain, where each node holds one
 * Element plus everything added before it in left. get walks from the newest element back to the
 * head. fold visits elements from oldest to newest. minusKey rebuilds only the nodes in front of
 * the removed element. Equality checks size and membership, so chains holding the same elements in
 * a different order are equal.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    public override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // The newest matching element is returned first and shadows older ones.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, dropping it leaves exactly left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed keeps object identity. An empty remainder
            // collapses to the lone element, which is itself a context.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    private fun size(): Int {
        var cur = this
        // The count starts at 2 for this node's element plus a non-combined head. For example,
        // Combined(Combined(a, b), c) gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as Element)
            }
        }
    }

    public override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * The hash adds up the element hashes along the chain, so it does not depend on order,
     * matching equals.
     */
    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("") {
            acc,
            element ->
            if (acc.isEmpty()) "$element" else "$acc, $element"
        } + "]"
}
