/*
 * Starts the JavaFX application and builds its single window: the chart with a track slider
 * beneath it, and a control column with the problem choice, range, algorithm settings, four
 * buttons and stats. The same node instances are handed to one EventSwitch and placed in the
 * layout, so the switch acts on the controls the user sees. The ImageGrabber is the scene root and
 * wraps the whole layout.
 */
package org.fenmeza.gui.main

import javafx.stage.Stage
import javafx.scene.layout.HBox
import javafx.scene.layout.VBox
import javafx.geometry.Insets
import javafx.scene.control.Button
import javafx.scene.Scene
import javafx.application.Application
import org.fenmeza.gui.main.logic.EventSwitch
import org.fenmeza.gui.main.elements.OptymalizationProblemChoiceBox
import org.fenmeza.gui.main.elements.AlgorithmPanel
import org.fenmeza.gui.main.elements.RangePanel
import org.fenmeza.gui.main.elements.ChartContent
import org.fenmeza.optimalization.FunctionParameters

object Window {
  val debug = false;

  def main(args: Array[String]): Unit = {
    // Hands control to JavaFX, which creates a Window instance and calls start on the application
    // thread; this call returns only when the application exits.
    Application.launch(classOf[Window], args: _*)
  }
}

class Window extends Application {

  override def start(stage: Stage) {

    stage.setResizable(true)

    val algorithmPanel = new AlgorithmPanel(improvisationsNumber = 500, memorySize = 50, memoryConsideringRate = 0.95, pitchAdjustingRate = 0.7, pitchAdjustRadius = 1)

    stage.setTitle("Akordeon")
    val problemChoiceBox = new OptymalizationProblemChoiceBox(Array[FunctionParameters](FunctionParameters.SPHERE, FunctionParameters.BOOTH, FunctionParameters.ROSENBROCK, FunctionParameters.MATYAS, FunctionParameters.BEALE, FunctionParameters.ACKLEY, FunctionParameters.RASTRAGIN): _*)

    val stats = new elements.StatsPanel
    val range = new RangePanel
    val chart = new ChartContent
    val actionButton = new Button(TransText.trans.RUN)
    val saveButton = new Button(TransText.trans.SAVE)

    val aboutButton = new Button(TransText.trans.ABOUT)
    val settings = new Button(TransText.trans.SETTINGS)

    val slider = new elements.TrackSlider
    // The slider's upper bound is one less than the improvisation count, 499 for the default 500;
    // it is read through getParameters, so it reflects the field's text.
    slider.setUpBorder(algorithmPanel.getParameters().improvisationsNumber - 1)

    // The path function runs each time it is called, so it uses the current problem choice and
    // parameters; getParameters can throw ValidationException if a field holds invalid text.
    val grabber = new ImageGrabber(() => {
      val algorithmParams = algorithmPanel.getParameters()
      val name = problemChoiceBox.valueProperty().getValue.toString()
      "C:\\akordeon\\" + name + "\\" + algorithmParams;
    })

    val events = new EventSwitch(actionButton, problemChoiceBox, range, algorithmPanel, chart, slider, stats, grabber, saveButton, stage, aboutButton, settings)

    val controlPanel = new VBox(problemChoiceBox, range, algorithmPanel, new HBox(actionButton, saveButton, aboutButton, settings), stats);
    controlPanel.setPadding(new Insets(10, 10, 10, 10))

    grabber.getChildren().add(new VBox(new HBox(chart, controlPanel), slider));

    val scene = new Scene(grabber)
    stage.setScene(scene)
    stage.show()
    // Runs after show, so the chart and axis panes have been laid out, because Axis.setRange
    // positions its labels from each pane's current width and height.
    afterShow(range, chart)
  }

  private def afterShow(range: RangePanel, chart: ChartContent) {
    chart.setMaxWidth(710)
    chart.setAxisRange(range.getRange)
  }

}
