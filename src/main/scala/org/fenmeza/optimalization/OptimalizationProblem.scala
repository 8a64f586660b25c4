/*
 * Holds a problem's name, domain and two-argument function; toString shows only the name.
 */
package org.fenmeza.optimalization

class OptimalizationProblem(val name: String, val range: Range, val function: (Double, Double) => Double) {
  override def toString(): String = name
}
