package org.fenmeza.gui.main.elements.actionhandlers

import javafx.beans.value.{ChangeListener, ObservableValue}
import org.fenmeza.gui.main.elements.StatsPanel
import org.fenmeza.gui.main.logic.Drawer

/**
 * Determines what happens when picking a new solution by the slider.
 *
 * @param drawer drawer that contains all determined solutions and allows drawing them
 * @param stats statistics panel that will be updated to show new data.
 */

class SliderActionHandler(drawer: Drawer, stats: StatsPanel) extends ChangeListener[Number] {
  def changed(observable: ObservableValue[_ <: Number], oldValue: Number, newValue: Number) {
    // Fractional slider positions are truncated, e.g. 3.7 draws step 3.
    val i = newValue.intValue()
    drawer.drawSolution(i)
    SliderActionHandler.updateStatsPanel(drawer, stats, i)
  }
}

object SliderActionHandler {
  def updateStatsPanel(drawer: Drawer, stats: StatsPanel, i: Int) {
    stats.setCurrentIteration(i)

    // Takes the first harmony in the set's ordering; pitch must have at least two entries.
    val solution = drawer.harmony.get(i).head
    val pitch = solution.pitch
    stats.setNewBestSolution(pitch(0), pitch(1), solution.value)

    val plot = drawer.functionGraph.plot
    // Optimum comes from the plotted grid, not from the search.
    stats.setNewOptimum(plot.xMin, plot.yMin, plot.min)
  }
}
