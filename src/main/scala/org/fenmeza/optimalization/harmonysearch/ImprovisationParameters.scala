/*
 * Bundles the pitch count, the function, and the closures that improvise calls for its random
 * choices and sampling.
 */
package org.fenmeza.optimalization.harmonysearch

class ImprovisationParameters(val pitchesNumber: Int,
                              val isHarmonyUsed: () => Boolean,
                              val isPitchAdjusted: () => Boolean,
                              val function: (Double, Double) => Double,
                              val randomPitch: () => Double,
                              val pitchAdjust: Double => Double) {

}
