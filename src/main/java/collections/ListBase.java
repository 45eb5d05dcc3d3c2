/*
 * Adds no members; it only places IterableHelpers beneath q.HelpersBase.
 */
package collections;

public abstract class ListBase extends q.HelpersBase {
}
