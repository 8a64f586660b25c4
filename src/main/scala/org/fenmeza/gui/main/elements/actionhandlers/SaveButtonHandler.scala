/*
 * Save-button handler that writes one iteration's harmony memory to a text file the user picks.
 * The suppliers are called at click time, so the saved data reflects the current run and slider
 * position. The report starts with the function name and range, then the search parameters, a
 * column header and one tab-separated row per harmony.
 */
package org.fenmeza.gui.main.elements.actionhandlers

import java.io.{File, IOException, PrintWriter}
import java.text.SimpleDateFormat
import java.util.Calendar

import javafx.event.{ActionEvent, EventHandler}
import javafx.stage.{FileChooser, Stage}
import org.fenmeza.gui.main.TransText
import org.fenmeza.optimalization.Range
import org.fenmeza.optimalization.harmonysearch.{Harmony, HarmonySearchParameters}

import scala.annotation.tailrec
import scala.collection.immutable.TreeSet

class SaveButtonHandler(harmony:() => Array[TreeSet[Harmony]],
                        functionParams:() => String,
                        range:() => Range,
                        harmonyParams:() => HarmonySearchParameters,
                        iteration:() => Int,
                        stage:Stage) extends EventHandler[ActionEvent] {
  override def handle(e: ActionEvent): Unit = click
  def click: Unit = {
    val set = harmony()(iteration())
    // The nesting sets the header order: the function line first, then the parameter lines, then
    // the column titles.
    val sb = string(harmonyParams(), string(functionParams(), range(), new StringBuilder)).append("x\t\t\ty\t\t\tf(x,y)\r\n")
    write(string(set, sb).toString())
  }

  def string(params:HarmonySearchParameters,sb:StringBuilder):StringBuilder={
    sb.append("iteration: %s\r\n".format(iteration()))
    sb.append("imporvisations: %s\r\n".format(params.improvisationsNumber))
    sb.append("HMS: %s\r\n".format(params.memorySize))
    sb.append("HMCR: %s\r\n".format(params.memoryConsideringRate))
    sb.append("Pitch Adjust Radius: %s\r\n".format(params.pitchAdjustRadius))
    sb.append("Pitch Adjust Ratio(PAR): %s\r\n".format(params.pitchAdjustingRate))
  }

  def string(name:String,range: Range,sb:StringBuilder):StringBuilder = {
   sb.append("%s [%s, %s]\r\n".format(name, range.min, range.max))
  }

  @tailrec
  private def string(harmony:TreeSet[Harmony],sb:StringBuilder):StringBuilder={
    if(harmony.isEmpty){
      sb
    } else {
      val first = harmony.head
      // Only the first two pitch components are written, as the x and y columns.
      val (x,y,f) = (first.pitch(0),first.pitch(1), first.value)
      sb.append("%s\t%s\t%s\r\n".format(x,y,f))
      string(harmony.tail,sb)
    }
  }

  /**
   * Timestamp in year-month-day-hourminutesecond form, used as the suggested file name.
   */
  def now:String ={
    val today = Calendar.getInstance().getTime();
    val formatter = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
    formatter.format(today)
  }

  def write(message:String): Unit ={
    val fileChooser = new FileChooser()
    fileChooser.setTitle(TransText.trans.SAVE_FILE);
    fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
    fileChooser.getExtensionFilters.addAll(new FileChooser.ExtensionFilter("txt", "*.txt"));
    fileChooser.setInitialFileName(now)
    val file = fileChooser.showSaveDialog(stage)
    // showSaveDialog returns null when the user cancels, and then nothing is written.
    if(file != null){
      val out = new PrintWriter(file)
      try {
        out.write(message)
      }catch{
        case e:IOException => e.printStackTrace()
      } finally{
        // Closing in finally flushes and releases the file even if writing fails.
        out.close()
      }
    }
  }
}
