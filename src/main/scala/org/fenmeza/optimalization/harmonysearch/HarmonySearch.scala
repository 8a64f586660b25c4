/*
 * Runs a harmony search over a two-argument function within one range. The HarmonySearch class
 * fills a value-ordered memory with random harmonies and wraps its settings into closures for
 * improvise. Each improvise step builds one new harmony and appends the resulting fixed-size
 * memory to a history list, which is returned. All sampling uses one shared Random.
 */
package org.fenmeza.optimalization.harmonysearch

import util.Random
import org.fenmeza.optimalization.{Range, FunctionParameters}
import annotation.tailrec
import scala.collection.immutable.TreeSet

object HarmonySearch {
  /**
   * Recurses until the counter reaches zero, appending one memory per step. Each pitch is either
   * taken from a random harmony in the latest memory, then possibly adjusted, or drawn fresh from
   * randomPitch.
   */
  def improvise(improvisations: Int, history: List[TreeSet[Harmony]], improvisationParameters: ImprovisationParameters): List[TreeSet[Harmony]] = {
    if (improvisations == 0) return history

    val memory = history.last;
    val pitches: Array[Double] = new Array(improvisationParameters.pitchesNumber);
    for (i <- 0 until pitches.length) {
      if (improvisationParameters.isHarmonyUsed()) {
        pitches(i) = getRandomPitch(i, memory);
        if (improvisationParameters.isPitchAdjusted()) {
          pitches(i) = improvisationParameters.pitchAdjust(pitches(i))
        }
      }
      else pitches(i) = improvisationParameters.randomPitch();
    }

    // Only the first two pitches feed the function, so pitchesNumber must be at least 2.
    val newHarmony = new Harmony(improvisationParameters.function(pitches(0), pitches(1)), pitches: _*)

    // Adding a new harmony drops the last one in the ordering, keeping the memory size fixed
    val updatedHistory = history :+ (if (memory.contains(newHarmony)) memory else (memory + newHarmony).init)

    improvise(improvisations - 1, updatedHistory, improvisationParameters)
  }

  val random = new Random();

  def getRandomPitch(range: Range): () => Double = {
    () => range.min + random.nextDouble() * range.delta
  }

  def getRandomPitch(i: Int, memory: TreeSet[Harmony]): Double = {
    // Picks a uniformly random harmony and returns its i-th pitch; the memory must be non-empty.
    memory.toList(random.nextInt(memory.size)).pitch(i)
  }

  def evaluate(improvisations: Int, memory: TreeSet[Harmony], improvisationParameters: ImprovisationParameters) = {
    // Seeds the history with the initial memory, so for n >= 1 the result holds n memories,
    // counting that one.
    improvise(improvisations - 1, List(memory), improvisationParameters);
  }

  /**
   * The ordering compares only values, so harmonies with equal value collapse, and the memory can
   * end up smaller than size.
   */
  def initiateHarmonyMemory(size: Int, ordering: Ordering[Harmony], function: (Double, Double) => Double, randomPitch: () => Double): TreeSet[Harmony] = {
    def createRandomHarmony: Harmony = {
      val args = Array(randomPitch(), randomPitch());
      new Harmony(function(args(0), args(1)), args: _*)
    }

    @tailrec
    def addElement(size: Int, memory: TreeSet[Harmony]): TreeSet[Harmony] = {
      if (size == 0) memory
      else addElement(size - 1, memory + createRandomHarmony)
    }

    addElement(size, TreeSet.empty(ordering))
  }

  def getPitchAdjust(radius: Double, range: Range): Double => Double = {
    pitch => {
      // Adds a uniform offset in [-radius, radius) and clamps to the range: radius 0.5, range
      // [0,1], pitch 0.9 and offset 0.3 give 1.2, clamped to 1.0.
      Math.min(Math.max(range.min, pitch + (random.nextDouble() * 2 * radius - radius)), range.max)
    }
  }

}

class HarmonySearch(harmonyParams: HarmonySearchParameters, functionParams: FunctionParameters, range: Range) {
  def execute = {
    def function: (Double, Double) => Double = {
      (x, y) => functionParams.function(x, y)
    }

    def isHarmonyUsed: () => Boolean = {
      () => harmonyParams.isHarmonyUsed
    }

    def isPitchAdjusted: () => Boolean = {() => harmonyParams.isPitchAdjusted}

    def randomPitch: () => Double = HarmonySearch.getRandomPitch(range)

    def pitchAdjust: Double => Double = HarmonySearch.getPitchAdjust(harmonyParams.pitchAdjustRadius, range)

    val memory = HarmonySearch.initiateHarmonyMemory(harmonyParams.memorySize, ordering, function, randomPitch);
    // A size of 0 gives an empty memory, which getRandomPitch cannot sample from.
    if (memory.isEmpty) throw new IllegalArgumentException
    val improvisationParameters = new ImprovisationParameters(functionParams.pitchesNumber, isHarmonyUsed, isPitchAdjusted, function, randomPitch, pitchAdjust);
    HarmonySearch.evaluate(harmonyParams.improvisationsNumber, memory, improvisationParameters)
  }

  // Best harmonies first: lowest values when minimising, highest otherwise
  val ordering: Ordering[Harmony] = {
    if (functionParams.hasMinimum) Ordering.fromLessThan[Harmony](_.value < _.value)
    else Ordering.fromLessThan[Harmony](_.value > _.value)
  }

}
