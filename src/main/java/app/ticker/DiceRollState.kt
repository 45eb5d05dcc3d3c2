package app.ticker

import android.content.Context
import haptics.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.d0_2
import kotlinx.coroutines.flow.r_2
import kotlinx.coroutines.flow.u_2

/**
 * The die's shown value (null until rolled) and whether a roll is running.
 */
class DiceRollState(context: Context) {
    @JvmField val diceValueFlow: d0_2<Int?> = u_2.a(null)
    @JvmField val rollingFlow: d0_2<Boolean> = u_2.a(false)
    @JvmField val diceValue = r_2(diceValueFlow)
    @JvmField val rolling = r_2(rollingFlow)
    @JvmField var rollJob: Job? = null
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmField val haptics = Haptics(context)
}
