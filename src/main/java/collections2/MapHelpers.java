/*
 * Builds a Map from a list of Kotlin Pairs, choosing by size: an empty map for none, a singleton
 * map for one pair, or an insertion-ordered LinkedHashMap for more.
 */
package collections2;

import androidx.emoji2.text.e_2;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapHelpers extends e_2 {
    public static Map mapOfPairs(ArrayList pairs) {
        if (pairs.size() == 0) {
            return MapsKt.emptyMap();
        }
        if (pairs.size() != 1) {
            // Example: 4 pairs give 4 / 0.75 + 1 = 6.33, truncated to 6; 2 pairs give 3; sizes
            // from 2^30 up use Integer.MAX_VALUE.
            int expectedSize = pairs.size();
            // initial capacity large enough to hold all pairs without rehashing
            Map linkedHashMap = new LinkedHashMap(expectedSize >= 0
                    ? expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE
                    : expectedSize);
            int count = pairs.size();
            int index = 0;
            // Every element is cast to Pair, so any other type throws ClassCastException. A
            // repeated key keeps its first position but takes the later value.
            while (index < count) {
                Object element = pairs.get(index);
                index++;
                Pair pair = (Pair) element;
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            return linkedHashMap;
        }
        Pair onlyPair = (Pair) pairs.get(0);
        n4.g.e(onlyPair, "pair");
        // The single-pair result is immutable, unlike the LinkedHashMap built for larger inputs.
        Map singletonMap = Collections.singletonMap(onlyPair.getFirst(), onlyPair.getSecond());
        n4.g.d(singletonMap, "singletonMap(...)");
        return singletonMap;
    }
}
