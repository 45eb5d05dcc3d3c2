package app.ticker

import util.random.AbstractRandom
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

// Shows random values with a growing delay, then settles on the value picked first
suspend fun emitPeriodic(state: DiceRollState) {
    val haptics = state.haptics
    val values = state.diceValueFlow
    val running = state.rollingFlow
    
    running.value = true
    // Picked before the animation; the shown values never affect it.
    val finalVal = AbstractRandom.DEFAULT_SOURCE.nextDice()
    
    for (i in 0 until 12) {
        values.value = AbstractRandom.DEFAULT_SOURCE.nextDice()
        haptics.tick()
        // Delays run 60, 90 … 390 ms, about 2.7 s in total.
        delay((60 + i * 30).toLong())
    }
    
    values.value = finalVal
    haptics.tick()
    running.value = false
}

/** The dice tile's roll job: runs emitPeriodic on the tile's state. */
class PeriodicEmitter(private val state: DiceRollState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitPeriodic(state)
}
