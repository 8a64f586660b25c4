/*
 * Checks the rules below the window directly: each test function is zero at its known minimum,
 * ControlElement and RangePanel give their validation messages, a harmony search keeps its memory
 * size and never gets worse, Plot finds its grid extremes, and ThermalScale maps values in [0, 1]
 * to colour bands. Only the two validation tests build controls, so only they run on the JavaFX
 * thread.
 */
package org.fenmeza

import javafx.scene.control.TextField
import javafx.scene.paint.Color
import org.fenmeza.Fx._
import org.fenmeza.gui.main.TransText.trans
import org.fenmeza.gui.main.elements.{ControlElement, RangePanel, ValidationException}
import org.fenmeza.gui.painting.ThermalScale
import org.fenmeza.optimalization.{FunctionParameters, Range}
import org.fenmeza.optimalization.harmonysearch.{HarmonySearch, HarmonySearchParameters}
import org.fenmeza.plot.Plot
import org.junit.Assert._
import org.junit.Test

/** The rules that the jobs rest on. */
class RulesTest {
  /**
   * Returns "" when the check passes and the ValidationException message when it fails; any other
   * exception propagates and fails the test.
   */
  private def message(check: => Any): String = try { check; "" } catch { case e: ValidationException => e.getMessage }

  @Test def eachFunctionIsZeroAtItsKnownMinimum(): Unit = {
    import FunctionParameters._
    // Each problem's name is the failure message, and the tolerance is 1e-12.
    for ((problem, x, y) <- Seq((SPHERE, 0.0, 0.0), (MATYAS, 0.0, 0.0), (ACKLEY, 0.0, 0.0), (RASTRAGIN, 0.0, 0.0),
      (BOOTH, 1.0, 3.0), (ROSENBROCK, 1.0, 1.0), (BEALE, 3.0, 0.5)))
      assertEquals(problem.name, 0.0, problem.function(x, y), 1e-12)
  }

  /**
   * "5.0" read through toInt fails to parse and so gets the same message as "abc"; bound messages
   * end with a space from the join, and 1 and 10 pass because the bounds are inclusive.
   */
  @Test def fieldTakesANumberWithinItsInclusiveBounds(): Unit = onFx {
    val field = new ControlElement("n", (1, 10), "o")
    def entered(text: String)(read: ControlElement => Any) = message { field.control.setText(text); read(field) }
    assertEquals(trans.VAL_MSG("n"), entered("abc")(_.toDouble()))
    assertEquals(trans.VAL_MSG("n"), entered("5.0")(_.toInt()))
    assertEquals(trans.VAL_LESS_MSG("n", 1) + " ", entered("0.5")(_.toDouble()))
    assertEquals(trans.VAL_GREATER_MSG("n", 10) + " ", entered("11")(_.toInt()))
    assertEquals("", entered("1")(_.toInt()))
    assertEquals("", entered("10")(_.toDouble()))
  }

  @Test def rangeNeedsNumbersWithFromBelowTo(): Unit = onFx {
    val panel = new RangePanel
    // The panel's two text fields are found in scene order: the first is "from" and the second is
    // "to".
    val Seq(from, to) = nodes(panel).collect { case t: TextField => t }
    def entered(a: String, b: String) = message { from.setText(a); to.setText(b); panel.getRange }
    assertEquals(trans.VAL_RANGE_WRONG_MSG, entered("a", "1"))
    assertEquals(trans.VAL_RANGE_WRONG_MSG, entered("1", ""))
    // Equal ends fail, so "from" must be strictly below "to".
    assertEquals(trans.VAL_RANGE_MSG(2, 2), entered("2", "2"))
    assertEquals("", entered("-1", "3"))
  }

  @Test def harmonyMemoryKeepsItsSizeAndNeverWorsens(): Unit = {
    // execute returns one memory per improvisation, each the size of the memory, and the value at
    // the head never rises from one step to the next and ends lower than at step 0.
    val steps = new HarmonySearch(new HarmonySearchParameters(300, 10, 0.9, 0.3, 1.0), FunctionParameters.BOOTH,
      FunctionParameters.BOOTH.range).execute
    assertEquals(300, steps.size)
    assertTrue(steps.forall(_.size == 10))
    val best = steps.map(_.head.value)
    assertTrue(best.zip(best.tail).forall { case (before, after) => after <= before })
    assertTrue(best.last < best.head)
  }

  @Test def plotFindsTheGridExtremesAndWhereTheyLie(): Unit = {
    // The grid of x - y on [0, 1] ends at 0.9, so the minimum is -0.9 at (0, 0.9) and the maximum
    // is 0.9 at (0.9, 0).
    val plot = new Plot(new Range(0, 1), (x, y) => x - y, 10)
    val found = Seq(plot.min, plot.xMin, plot.yMin, plot.max, plot.xMax, plot.yMax)
    Seq(-0.9, 0.0, 0.9, 0.9, 0.9, 0.0).zip(found).foreach { case (expected, actual) => assertEquals(expected, actual, 1e-12) }
  }

  @Test def thermalScaleRunsThroughItsBandsAndRefusesValuesOutsideZeroToOne(): Unit = {
    val scale = new ThermalScale
    assertEquals(Seq(Color.rgb(0, 0, 255), Color.rgb(0, 102, 255), Color.rgb(0, 255, 204), Color.rgb(102, 255, 0),
      Color.rgb(255, 102, 0), Color.rgb(255, 0, 0)), Seq(0, 0.1, 0.3, 0.6, 0.9, 1).map(scale.scale(_)))
    for (v <- Seq(-0.1, 1.01))
      // The fail inside the try is not caught, because fail throws AssertionError, which is not an
      // IllegalArgumentException.
      try { scale.scale(v); fail(s"$v was taken") } catch { case _: IllegalArgumentException => }
  }
}
