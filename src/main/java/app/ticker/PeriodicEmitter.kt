package app.ticker

import util.random.AbstractRandom
import kotlinx.coroutines.delay

// Shows random values with a growing delay, then settles on the value picked first
suspend fun emitPeriodic(state: PeriodicState) {
    val haptics = state.haptics
    val values = state.values
    val running = state.running
    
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
