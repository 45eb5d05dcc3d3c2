/*
 * Eagerly created singleton reachable through INSTANCE; it declares no instance fields.
 */
package app.fragment.util;

import java.util.LinkedHashMap;

public final class FragmentRegistry {

    public static final FragmentRegistry INSTANCE;

    static {
        FragmentRegistry registry = new FragmentRegistry();
        new LinkedHashMap<>();
        INSTANCE = registry;
    }
}
