/*
 * A grid holding a square canvas, with the x axis below it, the y axis to its left and a value
 * scale to its right. draw paints the function image and overlays one dot per harmony, and
 * setAxisRange relabels both axes with one shared range.
 */
package org.fenmeza.gui.main.elements

import javafx.scene.layout.GridPane
import javafx.scene.canvas.Canvas
import javafx.scene.paint.Color
import javafx.geometry.Insets
import org.fenmeza.gui.FunctionGraph
import org.fenmeza.optimalization.harmonysearch.Harmony
import org.fenmeza.optimalization.Range
import scala.collection.immutable.TreeSet

class ChartContent extends GridPane {

  setPadding(new Insets(10, 10, 10, 10))

  val canvas = new Canvas()
  val gc = canvas.getGraphicsContext2D()

  val xAxis = new Axis(true)
  val yAxis = new Axis(false)
  val scale = new ValueScale

  add(canvas, 1, 1)
  add(xAxis, 1, 2)
  add(yAxis, 0, 1)
  add(scale, 2, 1)

  scale.redraw

  def setAxisRange(range: Range) {
    xAxis.setRange((range.min, range.max))
    yAxis.setRange((range.min, range.max))
  }

  def draw(functionGraph: FunctionGraph, harmony: TreeSet[Harmony]) {

    val plot = functionGraph.plot

    val resolution = plot.resolution
    canvas.setWidth(resolution)
    canvas.setHeight(resolution)
    gc.setFill(Color.PINK)

    gc.drawImage(functionGraph, 0, 0)

    for (h <- harmony) {
      // Only the first two pitch components are plotted; the plot maps them to canvas pixels.
      val (x, y) = plot.pixelCoordinate(h.pitch(0), h.pitch(1))
      val (a, b, r) = rectangle(x, y)
      gc.fillOval(a, b, r, r)
    }

    // Flipping the canvas vertically makes pixel y grow upward, which matches the bottom-up y-axis
    // labels.
    canvas.setScaleY(-1);

    scale.setRange(plot.min, plot.max)
  }

  /**
   * Returns the top-left corner and the diameter of a radius-5 circle centred on (x, y); for
   * example, (100, 40) gives (95, 35, 10).
   */
  def rectangle(x: Double, y: Double): (Double, Double, Double) = {
    val r = 5
    return ((x - r), (y - r), (2 * r))
  }

}
