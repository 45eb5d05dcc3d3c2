/*
 * Binary search helpers over the first size elements of an ascending int or long array.
 */
package app.util.arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class SortedArrays {
    /**
     * Shared zero-length arrays.
     */
    public static final int[] emptyIntArray = new int[0];
    public static final Object[] emptyObjectArray = new Object[0];

    /**
     * Returns the index of a match, or ~insertionPoint when the value is absent. For example,
     * searching 4 in [1,3,5] with size 3 moves low to 2, then high to 1, and returns ~2 = -3. With
     * size 0 the result is -1, and with duplicates any matching index may come back.
     */
    public static final int binarySearchInt(int size, int value, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final int binarySearchLong(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }
}
