/*
 * Tests SimplePool's last-in-first-out reuse, its capacity limit and the duplicate check in
 * releaseIfNotPooled.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class SimplePoolTest {
    @Test
    public void lastReleasedComesBackFirstAndFullPoolDrops() {
        SimplePool<Object> pool = new SimplePool<>(2);
        Object a = new Object(), b = new Object();
        pool.release(a);
        pool.release(b);
        // A third release into a pool of capacity 2 is dropped.
        pool.release(new Object());
        // The last object released comes back first.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void releaseIfNotPooledRefusesDuplicatesAndOverflow() {
        SimplePool<Object> pool = new SimplePool<>(1);
        Object a = new Object();
        assertTrue(pool.releaseIfNotPooled(a));
        assertEquals("Already in the pool!", assertThrows(IllegalStateException.class, () -> pool.releaseIfNotPooled(a)).getMessage());
        // A full pool returns false instead of throwing.
        assertFalse(pool.releaseIfNotPooled(new Object()));
        // Capacity must be positive.
        assertThrows(IllegalArgumentException.class, () -> new SimplePool<>(0));
    }
}
