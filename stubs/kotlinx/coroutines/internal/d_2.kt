// Stub: the CoroutineScope that kotlinx's CoroutineScope(context) makes, under a short name (README, stubs/).
package kotlinx.coroutines.internal

import kotlinx.coroutines.CoroutineScope

class d_2(scope: CoroutineScope) : CoroutineScope by scope
