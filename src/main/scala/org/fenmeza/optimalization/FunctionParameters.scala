/*
 * Defines named two-variable test functions, each paired with a domain, and draws random values
 * inside that domain through randomPitch.
 */
package org.fenmeza.optimalization

import scala.util.Random

class FunctionParameters(name: String, domainRange: Range, function: (Double, Double) => Double, val hasMinimum: Boolean)
  extends OptimalizationProblem(name, domainRange, function) {
  val pitchesNumber = 2
  private val random = new Random()

  /**
   * nextDouble lies in [0, 1), so the result runs from the range's min up to min plus its delta.
   */
  def randomPitch: Double = random.nextDouble() * domainRange.delta + domainRange.min
}

object FunctionParameters extends Enumeration {

  val ROSENBROCK = new FunctionParameters("Rosenbrock", new Range(-5.0, 5.0), (x, y) => {
    // The value is 0 at (1, 1), where both squared terms vanish.
    val m = y - x * x
    val n = x - 1
    100 * m * m + n * n
  }, hasMinimum = true)
  val MATYAS = new FunctionParameters("Matyas", new Range(-5.0, 5.0), (x, y) => {
    0.26 * (x * x + y * y) - 0.48 * x * y
  }, hasMinimum = true)
  val BOOTH = new FunctionParameters("Booth", new Range(-10.0, 10.0), (x, y) => {
    // Both terms vanish at (1, 3), giving 0.
    val m = x + 2 * y - 7
    val n = 2 * x + y - 5
    m * m + n * n
  }, hasMinimum = true)
  val BEALE = new FunctionParameters("Beale", new Range(-5.0, 5.0), (x, y) => {
    // All three terms vanish at (3, 0.5), giving 0.
    val m = 1.5 - x + x * y
    val n = 2.25 - x + x * y * y
    val o = 2.625 - x + x * y * y * y
    m * m + n * n + o * o
  }, hasMinimum = true)
  val ACKLEY = new FunctionParameters("Ackley", new Range(-0.5, 0.5), (x, y) => {
    // At the origin d is -20 and the cosine term is e, so the sum is 0.
    val d = -20 * Math.exp(-0.2 * Math.sqrt(0.5 * (x * x + y * y)))
    d - Math.exp(0.5 * (Math.cos(2 * Math.PI * x) + Math.cos(2 * Math.PI * y))) + Math.E + 20
  }, hasMinimum = true)
  val SPHERE = new FunctionParameters("Sphere", new Range(-100.0, 100.0), (x, y) => {
    x * x + y * y
  }, hasMinimum = true)
  val RASTRAGIN = new FunctionParameters("Rastragin", new Range(-5.12, 5.12), (x, y) => {
    // At the origin each term is 0, so the value there is 0.
    def singleRastrigin(x: Double): Double = 10 + x * x - 10 * Math.cos(2 * Math.PI * x)
    singleRastrigin(x) + singleRastrigin(y)
  }, hasMinimum = true)

}
