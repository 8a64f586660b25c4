/*
 * Panel with two text fields for a numeric interval. setRange fills the fields from a Range, and
 * getRange parses them back, throwing ValidationException for bad input.
 */
package org.fenmeza.gui.main.elements
import javafx.scene.control.Label
import javafx.scene.control.TextField
import javafx.scene.layout.HBox
import javafx.scene.layout.VBox
import org.fenmeza.gui.main.TransText
import org.fenmeza.optimalization.Range

class RangePanel extends VBox {
  private val titleLabel     = new Label(TransText.trans.RANGE)
  private val fromLabel      = new Label(TransText.trans.FROM + ": ")
  private val fromTextField  = new TextField()
  private val toLabel         = new Label(TransText.trans.TO + ": ")
  private val toTextField    = new TextField()
  /**
   * Width hint, in characters, shared by both text fields.
   */
  private val preferedColumnCount = 5
  fromTextField.setPrefColumnCount(preferedColumnCount)
  toTextField.setPrefColumnCount(preferedColumnCount)
  getChildren.addAll(titleLabel, new HBox(fromLabel, fromTextField), new HBox(toLabel, toTextField))

  def setRange(range: Range): Unit = {
    fromTextField.setText(range.min.toString)
    toTextField.setText(range.max.toString)
  }

  def getRange: Range = {
    try {
      val from = fromTextField.getText.toDouble
      val to   = toTextField.getText.toDouble
      // Rejects empty or reversed intervals: from 5 and to 5 fails because from must be strictly
      // below to. This exception is not caught by the handler below, since it is a different type.
      if (from >= to) {
        throw new ValidationException(TransText.trans.VAL_RANGE_MSG(from, to))
      }
      new Range(from, to)
    } catch {
      // Unparsable text, such as "abc" or an empty field, becomes a ValidationException, so
      // callers only handle one exception type.
      case e: NumberFormatException => throw new ValidationException(TransText.trans.VAL_RANGE_WRONG_MSG)
    }
  }
}
