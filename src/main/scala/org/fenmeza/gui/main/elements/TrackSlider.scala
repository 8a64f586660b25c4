/*
 * Slider over integer iteration indexes starting at zero, showing tick marks and labels.
 */
package org.fenmeza.gui.main.elements
import javafx.scene.control.Slider

class TrackSlider extends Slider {

  def setUpBorder(max: Double): Unit = {
    setValue(0)
    setMax(max)
    // Aims for about ten major ticks, rounded down to a multiple of ten: max 99 gives m 10.9 and
    // unit 10, while max 5 gives 0, which is raised to unit 1.
    val m = max / 10 + 1
    setMajorTickUnit(Math.max(m - (m % 10), 1))
  }

  setMin(0)
  setShowTickLabels(true)
  setShowTickMarks(true)
  setMajorTickUnit(50)
  setMinorTickCount(1)

  def value: Int = valueProperty().getValue.toInt
}
