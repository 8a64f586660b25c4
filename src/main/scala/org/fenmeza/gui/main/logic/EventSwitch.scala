package org.fenmeza.gui.main.logic

import javafx.scene.control.Button
import org.fenmeza.gui.main.elements.actionhandlers._
import org.fenmeza.gui.main.elements.{StatsPanel, RangePanel,TrackSlider,  ChartContent, AlgorithmPanel, OptymalizationProblemChoiceBox}
import org.fenmeza.gui.main.ImageGrabber
import javafx.stage.Stage

/**
 * Class to give actions to buttons and choice boxes.
 *
 * @param trigger button calculating and displaying new plot
 * @param chart  chart on which new plot should be drawn
 * @param slider tracbar used to choose solutions to be drawn
 * @param stats info panel with statistics
 * @param grabber makes screen shots from chart
 * @param saveButton saves data to file
 * @param stage window associated with settings and save buttons
 */
class EventSwitch(trigger: Button,
                  problemChoiceBox: OptymalizationProblemChoiceBox,
                  rangePanel: RangePanel,
                  algorithmPanel: AlgorithmPanel,
                  chart: ChartContent,
                  slider: TrackSlider,
                  stats: StatsPanel,
                  grabber: ImageGrabber,
                  saveButton:Button,
                  stage:Stage,
                  about:Button,
                  settings:Button) {

  /**
   * Created before any handler so that all of them share one drawer.
   */
  val drawer = new Drawer(problemChoiceBox, rangePanel, algorithmPanel, chart, grabber)

  val triggerHandler = new ActionButtonTriggerHandler(drawer, slider, stats)
  trigger.setOnAction(triggerHandler)

  // The first problem and its range are filled in before the first click, so the initial search
  // has a function and a range to use.
  problemChoiceBox.getSelectionModel.select(0)
  rangePanel.setRange(problemChoiceBox.valueProperty().getValue.range)
  triggerHandler.click

  // Registered after the first estimate, so slider changes made during that click do not reach
  // this listener.
  slider.valueProperty().addListener(new SliderActionHandler(drawer, stats))

  val choosenProblemHandler = new ChoosenProblemActionHandler(problemChoiceBox, rangePanel)
  problemChoiceBox.getSelectionModel.selectedIndexProperty().addListener(choosenProblemHandler)

  settings.setOnAction(new SettingsButtonHandler(stage))
  about.setOnAction(new AboutButtonHandler())

  /**
   * These functions read the drawer only when saving, so they see the latest solution. Each one
   * that uses drawer.harmony throws if no solution exists.
   */
  val saveAction = new SaveButtonHandler(() => {
    drawer.harmony.harmonies
  }, () => {
    drawer.harmony.functionParams.name
  }, () => {
    drawer.harmony.range
  }, () => {
    drawer.harmony.harmonySearchParameters
  },() => {slider.value}, stage)

  saveButton.setOnAction(saveAction)
}
