// Stub: kotlin's KMappedMarker under a short name (README, stubs/).
package m4;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface l_2 extends KMappedMarker {
}
