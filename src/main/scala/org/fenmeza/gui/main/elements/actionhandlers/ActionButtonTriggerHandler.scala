/*
 * Run-button handler that sizes the slider to the configured number of improvisations and runs the
 * estimate. It then shows stats for iteration 0, or puts any validation error message in the stats
 * panel.
 */
package org.fenmeza.gui.main.elements.actionhandlers
import javafx.event.{ActionEvent, EventHandler}
import org.fenmeza.gui.main.elements.{StatsPanel, TrackSlider, ValidationException}
import org.fenmeza.gui.main.logic.Drawer

class ActionButtonTriggerHandler(drawer:Drawer, slider:TrackSlider, stats: StatsPanel) extends EventHandler[ActionEvent] {
  override def handle(e: ActionEvent): Unit = {
    click
  }

  def click = {
    try {
      // Parameters are read first, so invalid input throws before estimateSolution runs. The
      // slider max is the last index: 100 improvisations gives 0 to 99.
      slider.setUpBorder(drawer.algorithmPanel.getParameters.improvisationsNumber - 1)
      drawer.estimateSolution
      SliderActionHandler.updateStatsPanel(drawer, stats, 0)
      // Clears any earlier error once a run succeeds.
      stats.setErrorMessage("")
    } catch {
      case e: ValidationException => stats.setErrorMessage(e.getMessage)
    }
  }
}
