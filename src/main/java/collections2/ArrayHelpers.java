/*
 * Copies and fills array ranges through System.arraycopy and java.util.Arrays. Each range runs
 * from a start index up to, but not including, an end index.
 */
package collections2;

import androidx.emoji2.text.e_2;

import java.util.Arrays;

public abstract class ArrayHelpers extends e_2 {
    /**
     * Copies endIndex minus startIndex ints. Source and destination come last here but first in
     * copyObjectRange. An end below the start, or a range past either array's bounds, makes
     * arraycopy throw.
     */
    public static void copyIntRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        n4.g.e(source, "<this>");
        n4.g.e(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRange(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        n4.g.e(source, "<this>");
        n4.g.e(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // bits 2, 4 and 8 of the mask replace the offset, start and end with their defaults
    public static void copyObjectRangeWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        // Example: mask 14 with a five-element source copies all five elements to destination
        // index 0.
        copyObjectRange(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? source.length : endIndex);
    }

    public static Object[] copyOfRangeObjects(Object[] source, int fromIndex, int toIndex) {
        n4.g.e(source, "<this>");
        int length = source.length;
        // Only the upper bound gets this message; for example, toIndex 6 on four elements gives
        // "toIndex (6) is greater than size (4).". A bad fromIndex is left to Arrays.copyOfRange
        // to reject.
        if (toIndex > length) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + length + ").");
        }
        Object[] copyOfRange = Arrays.copyOfRange(source, fromIndex, toIndex);
        n4.g.d(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    public static void fillObjects(Object[] array, Object element, int fromIndex, int toIndex) {
        n4.g.e(array, "<this>");
        // Sets every slot from fromIndex up to, but not including, toIndex to the same element
        // reference.
        Arrays.fill(array, fromIndex, toIndex, element);
    }
}
