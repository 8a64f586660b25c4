/*
 * Vertical color legend: a fixed-size canvas filled with the thermal gradient, between text labels
 * for the upper and lower bound values.
 */
package org.fenmeza.gui.main.elements

import javafx.scene.canvas.Canvas
import javafx.scene.layout.VBox
import javafx.scene.text.Text
import org.fenmeza.gui.painting.ThermalScale

class ValueScale extends VBox{
  val up = new Text()
  val down = new Text()
  val canvas = new Canvas()
  val gc = canvas.getGraphicsContext2D
  val colorScale = new ThermalScale()
  val trans = 0
  val width = 50

  up.setTranslateX(trans)
  down.setTranslateX(trans)
  getChildren.addAll(up, canvas, down)
  canvas.setWidth(width)
  canvas.setHeight(560)
  def setRange(from:Double,to:Double): Unit ={
    // %.2g keeps two significant digits, so 1234.5 shows as 1.2e+03.
    up.setText("%.2g".format(to))
    down.setText("%.2g".format(from))
  }

  def redraw: Unit = {
    gc.setLineWidth(1)
    // Draws one one-pixel line per row. Row 0 gets scale(1), so the top matches the up label, and
    // the bottom approaches scale(0).
    for (y <- 0 until canvas.getHeight.toInt) {

      val height = y / canvas.getHeight
      gc.setStroke(colorScale.scale(1 - height))
      gc.strokeLine(0, y, width, y)

    }
  }

}
