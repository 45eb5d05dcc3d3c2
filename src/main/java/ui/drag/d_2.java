package ui.drag;

/**
 * A listener node of h_2. The shared b marks the listeners as taken.
 */
public final class d_2 {
    /**
     * One shared instance with no state, made when d_2 loads.
     */
    public static final d_2 b = new d_2();
}
