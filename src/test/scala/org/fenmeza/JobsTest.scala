/*
 * Each test starts a Window on a new Stage through startWindow, drives its controls on the JavaFX
 * thread through onFx, and then checks what the window shows or what the Drawer behind the run
 * button holds. The helpers below find a button by its translated label, read that Drawer by
 * reflection, read the three stats texts, and pick a problem and return the range the range panel
 * then shows. UI state is read inside onFx so that it is read on the same thread that changed it.
 * Implicit exit is off, so closing a stage at the end of a test leaves the toolkit running for the
 * next test.
 */
package org.fenmeza

import java.io.File
import java.net.URLClassLoader
import javafx.application.Platform
import javafx.scene.Scene
import javafx.scene.control.{Button, ButtonType, ChoiceBox, DialogPane}
import javafx.scene.layout.VBox
import javafx.scene.paint.Color
import javafx.scene.text.Text
import javafx.stage.Stage
import javax.imageio.ImageIO
import org.fenmeza.Fx._
import org.fenmeza.gui.main.{ImageGrabber, TextEn, TextLan, TransText}
import org.fenmeza.gui.main.elements._
import org.fenmeza.gui.main.elements.actionhandlers.SaveButtonHandler
import org.fenmeza.gui.main.logic.Drawer
import org.fenmeza.optimalization.Range
import org.junit.Assert._
import org.junit.Test
import scala.collection.JavaConverters._
import scala.io.Source

/** One test for each job of the program, each on a Window started as Application.launch starts it. */
class JobsTest {
  /**
   * The .get throws NoSuchElementException when no button has exactly this text, so the label must
   * match the active translation.
   */
  private def button(stage: Stage, text: String) = all[Button](stage).find(_.getText == text).get
  /**
   * The run button's handler keeps the Drawer as a private field named "drawer", read by
   * reflection, so renaming that constructor parameter breaks every test that uses this helper.
   */
  private def drawer(stage: Stage) = field[Drawer](button(stage, TransText.trans.RUN).getOnAction, "drawer")
  /**
   * Returns the current iteration, best solution and optimum texts, in that order.
   */
  private def statsShown(stats: StatsPanel) =
    onFx(Seq(stats.currentIterationValue, stats.bestSolutionValue, stats.optimumValue).map(_.getText))
  /**
   * Reads the range inside the same onFx block, right after the choice is set, and expects the
   * panel to already show the chosen problem's range; getRange throws ValidationException if the
   * fields hold bad text.
   */
  private def choose(stage: Stage, name: String) = onFx {
    val box = find[OptymalizationProblemChoiceBox](stage)
    box.setValue(box.getItems.asScala.find(_.name == name).get)
    val range = find[RangePanel](stage).getRange
    (range.min, range.max)
  }

  /**
   * At start the window shows Sphere on [-100, 100] with 500 improvisations and a memory of 50,
   * and a search has already run, so the slider spans steps 0 to 499 and step 0 holds 50
   * harmonies.
   */
  @Test def startShowsTheFirstSearchDrawn(): Unit = {
    val stage = startWindow()
    onFx {
      assertEquals("Akordeon", stage.getTitle)
      assertEquals("Sphere", find[OptymalizationProblemChoiceBox](stage).getValue.name)
      val range = find[RangePanel](stage).getRange
      assertEquals((-100.0, 100.0), (range.min, range.max))
      val panel = find[AlgorithmPanel](stage)
      assertEquals(Seq("500", "50", "0.95", "0.7", "1.0"), Seq(panel.improvisationNumberControl, panel.memorySizeControl,
        panel.memoryConsideringRateControl, panel.pitchAdjustRateControl, panel.pitchAdjustRadiusControl).map(_.control.getText))
      val chart = find[ChartContent](stage)
      assertEquals((600.0, 600.0), (chart.canvas.getWidth, chart.canvas.getHeight))
      assertEquals(50, drawer(stage).harmony.get(0).size)
      assertEquals(10, chart.xAxis.getChildren.size)
      // The first label of the y axis is the minimum of the range.
      assertEquals("-100", chart.yAxis.getChildren.get(0).asInstanceOf[Text].getText)
      assertTrue(chart.scale.up.getText.nonEmpty && chart.scale.down.getText.nonEmpty)
      val slider = find[TrackSlider](stage)
      assertEquals((0.0, 499.0), (slider.getMin, slider.getMax))
    }
    // Read outside the first block; index 2 is the optimum of Sphere, at (0, 0), printed with two
    // decimals.
    val stats = statsShown(find[StatsPanel](stage))
    assertEquals("0", stats(0))
    assertEquals("f(0.00, 0.00) = 0.00", stats(2))
    onFx(stage.close())
  }

  @Test def choosingAProblemTakesItsRange(): Unit = {
    val stage = startWindow()
    assertEquals((-10.0, 10.0), choose(stage, "Booth"))
    assertEquals((-5.12, 5.12), choose(stage, "Rastragin"))
    onFx(stage.close())
  }

  @Test def runSearchesTheChosenProblemFromStepZero(): Unit = {
    val stage = startWindow()
    val (slider, stats, chart) = (find[TrackSlider](stage), find[StatsPanel](stage), find[ChartContent](stage))
    // The slider is moved away from 0 first, so the later check that it is back at 0 shows that
    // the run reset it; its new maximum is the number of improvisations minus one, so 100 gives
    // 99.
    onFx(slider.setValue(200))
    choose(stage, "Booth")
    onFx {
      find[AlgorithmPanel](stage).improvisationNumberControl.setValue(100)
      button(stage, TransText.trans.RUN).fire()
    }
    val afterRun = statsShown(stats)
    val solution = drawer(stage).harmony
    // The solution keeps the problem it was searched on and holds one memory for each
    // improvisation.
    assertEquals(("Booth", 100), (solution.functionParams.name, solution.harmonies.length))
    assertEquals((0.0, 99.0), onFx((slider.getValue, slider.getMax)))
    // The slider's own handler shows step 0 of the current solution: the run must have shown the same.
    onFx { slider.setValue(1); slider.setValue(0) }
    // The slider is moved to 1 and then back to 0 because a property fires its listeners only when
    // its value changes.
    assertEquals(statsShown(stats), afterRun)
    // Booth's optimum prints as f(1.00, 3.00) = 0.00.
    assertEquals(Seq("0", "f(1.00, 3.00) = 0.00"), Seq(afterRun(0), afterRun(2)))
    val plot = drawer(stage).functionGraph.plot
    onFx {
      // The colour scale prints the plot's minimum as "down" and its maximum as "up", each with
      // two significant digits.
      assertEquals(("%.2g".format(plot.min), "%.2g".format(plot.max)), (chart.scale.down.getText, chart.scale.up.getText))
      assertEquals("-10", chart.yAxis.getChildren.get(0).asInstanceOf[Text].getText)
      assertEquals("", stats.errorsText.getText)
    }
    // Sphere on a range away from (0, 0), from either side: the search reaches the range's corner and never leaves it.
    choose(stage, "Sphere")
    for (range <- Seq(new Range(2, 10), new Range(-10, -2))) {
      // With Sphere as x² + y², the corner (2, 2) gives 4 + 4 = 8, and (-2, -2) gives the same; a
      // delta of 0 requires exactly 8.0, so the best pitch must lie exactly on the bound.
      onFx { find[AlgorithmPanel](stage).improvisationNumberControl.setValue(500); find[RangePanel](stage).setRange(range); button(stage, TransText.trans.RUN).fire() }
      val steps = drawer(stage).harmony.harmonies
      assertTrue(steps.forall(_.forall(_.pitch.forall(p => p >= range.min && p <= range.max))))
      assertEquals(8.0, steps.last.head.value, 0)
    }
    onFx(stage.close())
  }

  /**
   * The text "x" in the HMCR field must show that field's parse message in red, and the Drawer
   * must keep the same solution object.
   */
  @Test def runWithABadFieldShowsItsMessageAndRunsNothing(): Unit = {
    val stage = startWindow()
    val before = drawer(stage).harmony
    val stats = find[StatsPanel](stage)
    onFx {
      find[AlgorithmPanel](stage).memoryConsideringRateControl.control.setText("x")
      button(stage, TransText.trans.RUN).fire()
      assertEquals(TransText.trans.VAL_MSG(TransText.trans.HMCR), stats.errorsText.getText)
      assertEquals(Color.RED, stats.errorsText.getFill)
      stage.close()
    }
    // assertSame compares identity, so any new run, even one with an equal result, would fail this
    // check.
    assertSame(before, drawer(stage).harmony)
  }

  @Test def sliderShowsThatIteration(): Unit = {
    val stage = startWindow()
    val chart = find[ChartContent](stage)
    onFx(find[TrackSlider](stage).setValue(120))
    // The head of the memory at step 120 is taken as the best harmony that the stats show.
    val best = drawer(stage).harmony.get(120).head
    assertEquals(Seq("120", "f(%.2f, %.2f) = %.2f".format(best.pitch(0), best.pitch(1), best.value), "f(0.00, 0.00) = 0.00"),
      statsShown(find[StatsPanel](stage)))
    // Canvas y grows downward, so each point's pixel row is flipped to 599 - y; points that fall
    // off the 600 by 600 canvas are skipped.
    val image = onFx(chart.canvas.snapshot(null, null))
    val plot = drawer(stage).functionGraph.plot
    for (h <- drawer(stage).harmony.get(120); (x, y) = plot.pixelCoordinate(h.pitch(0), h.pitch(1)) if x >= 0 && x < 600 && y >= 0 && y < 600)
      assertEquals(Color.PINK, image.getPixelReader.getColor(x.toInt, 599 - y.toInt))
    onFx(stage.close())
  }

  @Test def saveWritesTheMemoryOfTheCurrentIteration(): Unit = {
    val stage = startWindow()
    // The copy is built from the original handler's private fields, read by reflection; write is
    // overridden so the text is captured instead of written to a file.
    val save = button(stage, TransText.trans.SAVE).getOnAction.asInstanceOf[SaveButtonHandler]
    var text = ""
    // The handler as EventSwitch built it, with only the file dialog left out.
    val handler = new SaveButtonHandler(field(save, "harmony"), field(save, "functionParams"), field(save, "range"),
      field(save, "harmonyParams"), field(save, "iteration"), stage) {
      override def write(message: String): Unit = text = message
    }
    // Range fields edited after the run: the file keeps the range that the solution was searched on.
    onFx { find[RangePanel](stage).setRange(new Range(0, 1)); find[TrackSlider](stage).setValue(7); handler.click }
    // The file has eight header lines and then one line per harmony, with x, y and value separated
    // by tabs and lines ending in CRLF.
    val lines = text.split("\r\n").toSeq
    // The iteration comes from the slider, which is set to 7; the range is the one the run used,
    // not the [0, 1] typed in afterwards.
    assertEquals(Seq("Sphere [-100.0, 100.0]", "iteration: 7", "imporvisations: 500", "HMS: 50", "HMCR: 0.95",
      "Pitch Adjust Radius: 1.0", "Pitch Adjust Ratio(PAR): 0.7", "x\t\t\ty\t\t\tf(x,y)"), lines.take(8))
    assertEquals(drawer(stage).harmony.get(7).toSeq.map(h => s"${h.pitch(0)}\t${h.pitch(1)}\t${h.value}"), lines.drop(8))
    onFx(stage.close())
  }

  @Test def aboutShowsThesisAuthorMailAndYear(): Unit = {
    val stage = startWindow()
    // The button is fired through runLater without waiting, because onFx would wait for the
    // handler if it blocks while the dialog is open; the loop below polls for the dialog up to 100
    // times at 100 ms intervals.
    Platform.runLater(() => button(stage, TransText.trans.ABOUT).fire())
    def dialog = onFx(javafx.stage.Window.getWindows.asScala.map(_.getScene.getRoot).collectFirst { case p: DialogPane => p })
    var tries = 0
    while (dialog.isEmpty && tries < 100) { Thread.sleep(100); tries += 1 }
    onFx {
      val pane = dialog.get
      assertEquals(TransText.trans.ABOUT_CONTENT + "\n" + TransText.trans.AUTOR + ": Alex Sample\nalex.sample@mail.example\n\u00A9 2016",
        pane.getContentText)
      assertTrue(pane.getStyleClass.contains("information"))
      // Pressing OK closes the dialog, which lets the handler started through runLater finish.
      pane.lookupButton(ButtonType.OK).asInstanceOf[Button].fire()
      stage.close()
    }
  }

  @Test def languageIsSavedAndTakenOnTheNextStart(): Unit = {
    val stage = startWindow()
    // The folder for the settings file is created first so that the save can write the file; the
    // finally deletes the file so that other tests start in the default language.
    TransText.akordeonrc.getParentFile.mkdirs()
    try {
      onFx {
        button(stage, TransText.trans.SETTINGS).fire()
        // The settings dialog is taken to be the open stage whose root is a VBox.
        val dialog = javafx.stage.Window.getWindows.asScala.collect { case s: Stage if s.getScene.getRoot.isInstanceOf[VBox] => s }.head
        val box = find[ChoiceBox[(String, TextLan)]](dialog)
        box.setValue(box.getItems.asScala.find(_._1 == "en").get)
        button(dialog, TransText.trans.SAVE).fire()
        dialog.close()
        stage.close()
      }
      assertEquals("en", Source.fromFile(TransText.akordeonrc).mkString)
      // A new start: TransText read afresh by a class loader of its own.
      val jars = Seq(TransText.getClass, classOf[Option[_]]).map(_.getProtectionDomain.getCodeSource.getLocation)
      // The loader sees only the code of TransText and of the Scala library above the platform
      // loader, so TransText initializes again and reads the saved file; its classes differ from
      // this test's, so they are reached by reflection.
      val loader = new URLClassLoader(jars.toArray, ClassLoader.getPlatformClassLoader)
      // A Scala object's instance sits in the static field MODULE$.
      val module = loader.loadClass(TransText.getClass.getName).getField("MODULE$").get(null)
      val trans = module.getClass.getMethod("trans").invoke(module)
      assertEquals(TextEn.RUN, trans.getClass.getMethod("RUN").invoke(trans))
    } finally TransText.akordeonrc.delete()
  }

  /**
   * shot(3) writes 3.png into a folder named by the grabber's date under target/shots; the test
   * expects the image to be one pixel wider than the grabber.
   */
  @Test def debugShotSavesTheWindowAsAnImage(): Unit = {
    val folder = new File("target/shots")
    val grabber = onFx {
      val grabber = new ImageGrabber(() => folder.getPath)
      grabber.getChildren.add(new ChartContent)
      val stage = new Stage
      stage.setScene(new Scene(grabber))
      stage.show()
      grabber.shot(3)
      stage.close()
      grabber
    }
    val image = ImageIO.read(new File(folder, grabber.date + "/3.png"))
    assertEquals(grabber.getWidth.toInt + 1, image.getWidth)
  }
}
