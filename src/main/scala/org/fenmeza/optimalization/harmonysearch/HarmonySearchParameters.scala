/*
 * Holds the search settings and draws the random decisions from them, with a fresh draw on every
 * call.
 */
package org.fenmeza.optimalization.harmonysearch

import util.Random

class HarmonySearchParameters(val improvisationsNumber: Int,
                              val memorySize: Int,
                              val memoryConsideringRate: Double,
                              val pitchAdjustingRate: Double,
                              val pitchAdjustRadius: Double) {

  private val random = new Random;

  /**
   * True with probability memoryConsideringRate; for example, a rate of 0.9 uses memory about nine
   * times in ten.
   */
  def isHarmonyUsed = memoryConsideringRate > random.nextDouble()

  def isPitchAdjusted = pitchAdjustingRate > random.nextDouble()

  override def toString() = improvisationsNumber + "." + memorySize + "." + memoryConsideringRate + "." + pitchAdjustingRate + "." + pitchAdjustRadius
}
