/*
 * A JavaFX grid showing statistics of a search over f(x, y): translated captions sit in column 0
 * beside value labels in column 1, with red error text below. Callers change the display only
 * through the setters, each of which overwrites one label's text, so the panel keeps no other
 * state.
 */
package org.fenmeza.gui.main.elements
import javafx.scene.control.Label
import javafx.scene.layout.GridPane
import javafx.scene.paint.Color
import javafx.scene.text.Text
import org.fenmeza.gui.main.TransText

class StatsPanel extends GridPane {
  val optimumLabel          = new Label(TransText.trans.OPTIMUM + ": ")
  val optimumValue          = new Label()
  val bestSolutionLabel     = new Label(TransText.trans.BEST_SOLUTION + ": ")
  val bestSolutionValue     = new Label()
  val currentIterationLabel = new Label(TransText.trans.ITERATION_NUMBER + ":")
  val currentIterationValue = new Label()
  val errorsText            = new Text()
  errorsText.setFill(Color.RED)
  add(optimumLabel, 0, 0)
  add(optimumValue, 1, 0)
  add(bestSolutionLabel, 0, 1)
  add(bestSolutionValue, 1, 1)
  add(currentIterationLabel, 0, 2)
  add(currentIterationValue, 1, 2)
  // Errors go in row 3, below the three label and value pairs in rows 0 to 2.
  addRow(3, errorsText)

  /**
   * Shows two decimals, so (1.234, -0.5, 3) gives f(1.23, -0.50, 3.00); the decimal separator
   * follows the default locale.
   */
  def setNewOptimum(x: Double, y: Double, f: Double): Unit = {
    optimumValue.setText("f(%.2f, %.2f) = %.2f".format(x, y, f))
  }

  /**
   * Uses the same two-decimal format as setNewOptimum, so both rows line up for comparison.
   */
  def setNewBestSolution(x: Double, y: Double, f: Double): Unit = {
    bestSolutionValue.setText("f(%.2f, %.2f) = %.2f".format(x, y, f))
  }

  /**
   * Writes the plain integer, e.g. 1500 stays 1500 with no grouping.
   */
  def setCurrentIteration(n: Int): Unit = {
    currentIterationValue.setText(n.toString)
  }

  /**
   * Replaces any earlier message, so an empty string clears it.
   */
  def setErrorMessage(message: String): Unit = {
    errorsText.setText(message)
  }

}
