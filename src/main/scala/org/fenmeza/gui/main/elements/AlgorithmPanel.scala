/*
 * A column of five labelled text fields holding the harmony search settings, filled from the
 * constructor arguments. getParameters reads all five through ControlElement validation and builds
 * a HarmonySearchParameters. setParameters writes a parameter set back as text, so the two methods
 * round-trip the same fields in the same order.
 */
package org.fenmeza.gui.main.elements

import javafx.scene.layout.VBox
import org.fenmeza.gui.main.TransText
import org.fenmeza.optimalization.harmonysearch.HarmonySearchParameters

class AlgorithmPanel(improvisationsNumber: Int, memorySize: Int,
                     memoryConsideringRate: Double, pitchAdjustingRate: Double,
                     pitchAdjustRadius: Double) extends VBox {

  /**
   * Bounds checked on read are: improvisation count and memory size at least 1, the two rates
   * between -1 and 1, and the radius at least 0. The two count fields are parsed as integers, so
   * text such as 1.5 is rejected.
   */
  val improvisationNumberControl = new ControlElement(TransText.trans.IMPROVISATION_NUMBER, (1, Double.MaxValue), "o")
  improvisationNumberControl.setValue(improvisationsNumber)

  val memorySizeControl = new ControlElement(TransText.trans.MEMORY_SIZE, (1, Double.MaxValue), "o")
  memorySizeControl.setValue(memorySize)

  val memoryConsideringRateControl = new ControlElement(TransText.trans.HMCR, (-1, 1), "o")
  memoryConsideringRateControl.setValue(memoryConsideringRate)

  val pitchAdjustRateControl = new ControlElement(TransText.trans.PAR, (-1, 1), "o")
  pitchAdjustRateControl.setValue(pitchAdjustingRate)

  val pitchAdjustRadiusControl = new ControlElement(TransText.trans.PA_RADIUS, (0, Double.MaxValue), "o")
  pitchAdjustRadiusControl.setValue(pitchAdjustRadius)

  getChildren().addAll(improvisationNumberControl, memorySizeControl, memoryConsideringRateControl,
    pitchAdjustRateControl, pitchAdjustRadiusControl)

  /**
   * Throws ValidationException from the first field, in display order, whose text fails parsing or
   * its bounds.
   */
  def getParameters(): HarmonySearchParameters = new HarmonySearchParameters(improvisationNumberControl.toInt(), memorySizeControl.toInt(), memoryConsideringRateControl.toDouble(),
    pitchAdjustRateControl.toDouble(), pitchAdjustRadiusControl.toDouble())

  def setParameters(params: HarmonySearchParameters) {
    improvisationNumberControl.setValue(params.improvisationsNumber)
    memorySizeControl.setValue(params.memorySize)
    memoryConsideringRateControl.setValue(params.memoryConsideringRate)
    pitchAdjustRateControl.setValue(params.pitchAdjustingRate)
    pitchAdjustRadiusControl.setValue(params.pitchAdjustRadius)

  }

}
