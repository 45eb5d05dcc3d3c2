// Stub: kotlinx's SupervisorJob() under a short name, for Java's new i1_2() (README, stubs/).
package app.coroutines2

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.SupervisorJob

@OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)
class i1_2 : CompletableJob by SupervisorJob()
