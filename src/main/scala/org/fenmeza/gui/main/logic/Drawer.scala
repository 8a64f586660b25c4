package org.fenmeza.gui.main.logic

import org.fenmeza.gui.main.Window
import org.fenmeza.gui.FunctionGraph
import org.fenmeza.gui.main.elements.{RangePanel, ChartContent, AlgorithmPanel, OptymalizationProblemChoiceBox}
import org.fenmeza.optimalization.{Range, FunctionParameters}
import org.fenmeza.optimalization.harmonysearch.HarmonySearchParameters
import org.fenmeza.gui.painting.ThermalScale
import org.fenmeza.gui.main.ImageGrabber
import org.fenmeza.plot.ScaledPlot

/**
 * Class for drawing solutions and shots on chart and image
 *
 * @param problemChoiceBox object used to determine current function
 * @param rangePanel GUI object used to determine current range
 * @param algorithmPanel GUI object used to get parameters of algorithm
 * @param chart chart used to draw
 * @param grabber screen shot to be made
 */
class Drawer(problemChoiceBox: OptymalizationProblemChoiceBox,
             rangePanel: RangePanel,
             val algorithmPanel: AlgorithmPanel,
             chart: ChartContent,
             grabber: ImageGrabber) {
  /**
   * how many images were drawn, only useful for debugging.
   */
  private var i = 0
  /**
   * Currently used solution, None when none yet has been used.
   */
  private var currentSolution: Option[CurrentSolution] = None

  /**
   * Use currently chosen parameters, to create new solution with help of Harmony Search algorithm.
   *
   * This solution is new current solution. Its first step is drawn; in debug mode after the first call
   * every step is drawn and shot instead.
   */
  def estimateSolution: Unit = {
    val (functionParams, range): (FunctionParameters, Range) = Drawer.getChoosenGraphParams(problemChoiceBox, rangePanel)

    val algorithmParams: HarmonySearchParameters = algorithmPanel.getParameters()
    // If the search throws, the previous solution stays current.
    currentSolution = Some(new CurrentSolution(functionParams, range, algorithmParams))

    // The first call draws only step 0, even in debug mode; later calls in debug mode draw and
    // shoot every step.
    i = i + 1
    if (i == 1 || !Window.debug) {
      drawSolution(0)
    } else {
      // This loop variable shadows the counter field, so drawSolution and shot get the step index.
      // Every index below improvisationsNumber must exist in harmonies.
      for (i <- 0 until algorithmParams.improvisationsNumber) {
        drawSolution(i)
        grabber.shot(i)
      }
    }
    // The axis range is set after drawing, from the same range used for the search.
    chart.setAxisRange(range)
  }

  /**
   * Use currently chosen solution to calculated image
   *
   * @param i index of the solution step to be drawn
   * @see Harmony
   */
  def drawSolution(i: Int) {
    // functionGraph is a def, so each draw re-evaluates the function on a new 600-section grid.
    chart.draw(functionGraph, harmony.get(i))
  }

  /**
   * Current solution in class to make sure it will not change inbetwen of use.
   *
   * @throws IllegalStateException If there is no current solution
   */
  def harmony: CurrentSolution = {
    // Throws until estimateSolution has succeeded at least once.
    currentSolution match {
      case Some(currentSolution) => currentSolution;
      case None => throw new IllegalStateException
    }
  }

  /**
   * Calculates graph of current function and range
   */
  def functionGraph: FunctionGraph = {
    // The resolution is fixed at 600 sections, whatever the chart size.
    return Drawer.getGraph(harmony.functionParams.function, harmony.range, 600)
  }
}

object Drawer {
  /**
   * Get current function and name as FunctionParameters
   *
   * @return Current function as FunctionParameters
   */
  private def getChoosenProblem(problemChoiceBox: OptymalizationProblemChoiceBox): FunctionParameters =
    problemChoiceBox.valueProperty().getValue

  /**
   * Get current function and range currently typed by user.
   *
   * @return current function and range
   */
  def getChoosenGraphParams(problemChoiceBox: OptymalizationProblemChoiceBox, rangePanel: RangePanel): (FunctionParameters, Range) =
    (getChoosenProblem(problemChoiceBox), rangePanel.getRange)

  /**
   * Get graph created from given function and range
   *
   * @param function function to make graph from
   * @param range range of arguments for function
   * @param size size of an image, or how many sections should graph be divided into.
   * @return Graph made from these functions and ranges.
   */
  def getGraph(function: (Double, Double) => Double, range: Range, size: Int): FunctionGraph = {
    return new FunctionGraph(size,
      new ScaledPlot(range, function, size),
      new ThermalScale()
    )
  }
}
