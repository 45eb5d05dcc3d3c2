/*
 * Checks binary search on int and long arrays. A hit gives its index; a miss gives −(insertion
 * point + 1).
 */
package app.util.arrays;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SortedArraysTest {
    @Test
    public void searchGivesIndexOrInvertedInsertionPoint() {
        assertEquals(1, SortedArrays.binarySearchInt(3, 3, new int[] {1, 3, 7}));
        // 5 would go at index 2, so −(2 + 1) = −3.
        assertEquals(-3, SortedArrays.binarySearchInt(3, 5, new int[] {1, 3, 7}));
        // Only the first 2 elements are searched, so 9 misses with insertion point 2.
        assertEquals(-3, SortedArrays.binarySearchLong(new long[] {1, 3, 7, 9}, 2, 9L));
        assertEquals(3, SortedArrays.binarySearchLong(new long[] {1, 3, 7, 9}, 4, 9L));
    }
}
