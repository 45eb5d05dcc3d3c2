// Stub: kotlin's NoWhenBranchMatchedException under a short name (README, stubs/).
package androidx.fragment.app;

import kotlin.NoWhenBranchMatchedException;

public final class x_2 extends NoWhenBranchMatchedException {
}
