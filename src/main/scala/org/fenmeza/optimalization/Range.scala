/*
 * Holds interval bounds, giving its width and offsets from the minimum.
 */
package org.fenmeza.optimalization

class Range(val min : Double, val max : Double) {
  def delta : Double = max - min
  /**
   * Shifts without dividing by delta: min 2, x 5 gives 3.
   */
  def scale(x : Double) = x - min
}
