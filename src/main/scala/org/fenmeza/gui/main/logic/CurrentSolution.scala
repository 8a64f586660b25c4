package org.fenmeza.gui.main.logic

import org.fenmeza.optimalization.harmonysearch.{HarmonySearchParameters, HarmonySearch, Harmony}
import org.fenmeza.optimalization.{Range, FunctionParameters}
import scala.collection.immutable.TreeSet

/**
 * Containter class for current solutions with usefull parameters of HS.
 *
 * @param functionParams function and name returned as FunctionParameters
 * @param range range of funciton arguments
 * @param harmonySearchParameters parameters of Harmony Search algorithm
 * @see Harmony
 * @see FunctionParameters
 * @see Range
 * @see HarmonySearchParameters
 */
class CurrentSolution(val functionParams: FunctionParameters,
                      val range: Range,
                      val harmonySearchParameters: HarmonySearchParameters) {
  /**
   * The whole search runs here, so constructing this object blocks until execute finishes; each
   * array element is one step.
   */
  val harmonies: Array[TreeSet[Harmony]] = new HarmonySearch(harmonySearchParameters, functionParams, range).execute.toArray

  /**
   * Indices outside the array throw.
   */
  def get(i: Int) = harmonies(i)
}
