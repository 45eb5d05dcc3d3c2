/*
 * Holds an immutable set of left, top, right and bottom integer insets that compare by value. It
 * converts to and from android.graphics.Insets and combines two instances edge by edge with max or
 * min. Creation through of or fromInsets returns the shared EMPTY for all-zero input, while the
 * public constructor always allocates.
 */
package graphics.insets;

import android.graphics.Insets;

public final class EdgeInsets {

    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each edge independently. For example, (10,0,5,0) and (2,8,5,0)
     * give (10,8,5,0).
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right,
                b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * Takes the smaller value on each edge. With the same inputs as the max example, the result is
     * (2,0,5,0).
     */
    public static EdgeInsets min(EdgeInsets a, EdgeInsets b) {
        return of(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right,
                b.right), Math.min(a.bottom, b.bottom));
    }

    /**
     * All-zero input returns the EMPTY singleton instead of a new object. Equality still compares
     * fields, so a separately built zero instance equals EMPTY.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so only another EdgeInsets can be equal.
        if (obj == null || EdgeInsets.class != obj.getClass()) {
            return false;
        }
        EdgeInsets windowInset = (EdgeInsets) obj;
        if (this.bottom != windowInset.bottom) {
            return false;
        }
        if (this.left != windowInset.left) {
            return false;
        }
        if (this.right != windowInset.right) {
            return false;
        }
        return this.top == windowInset.top;
    }

    @Override
    public final int hashCode() {
        // Uses the usual base-31 combination, with overflow wrapping silently. For example,
        // (1,2,3,4) hashes to ((1·31+2)·31+3)·31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + "}";
    }

}
