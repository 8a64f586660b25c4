package org.fenmeza.gui.main.elements

import javafx.scene.layout.GridPane
import javafx.scene.control.Label
import javafx.scene.control.TextField
import scala.collection.mutable.MutableList
import org.fenmeza.gui.main.TransText

class ControlElement(name: String, prefColumnCount: Int, range: (Double, Double), message: String) extends GridPane {

  /**
   * A secondary constructor that gives the text field a preferred width of five columns.
   */
  def this(name: String, range: (Double, Double), message: String) = this(name, 5, range, message)

  val label = new Label(name + ": ")
  val control = new TextField()
  control.setPrefColumnCount(prefColumnCount)
  label.setPrefWidth(200)

  add(label, 0, 0)
  add(control, 1, 0)

  /**
   * validate value of field constained in control of which this object is a proxy
   * return value converted to Double
   * throws ValidationException when user did not provide valid input
   */
  def validate(value: (String) => Number): Number = {

    // The parser's NumberFormatException, for example on empty text or on " 5" with String.toInt,
    // becomes a ValidationException naming the field.
    var v = (try {
      value(getValue)
    } catch {
      case e: NumberFormatException => throw new ValidationException(TransText.trans.VAL_MSG(name))
    }).doubleValue()
    def buildMessage(messages: MutableList[String]): String = {
      var sb = new StringBuilder()
      for (m <- messages) {
        sb.append(m)
        sb.append(' ')
      }
      return sb.toString()
    }

    var message = new MutableList[String]()

    // Both bound checks add to one message list, which is joined with spaces before throwing; with
    // bounds (1, max), the text 0 fails the lower check.
    if (v < range._1) {
      message += TransText.trans.VAL_LESS_MSG(name, range._1)
    }

    if (v > range._2) {
      message += TransText.trans.VAL_GREATER_MSG(name, range._2)
    }

    if (!message.isEmpty) {
      throw new ValidationException(buildMessage(message))
    }

    return v

  }

  /**
   * The value was already parsed as an integer, so intValue loses nothing.
   */
  def toInt(): Int = validate(_.toInt).intValue()

  def toDouble(): Double = validate(_.toDouble).doubleValue()

  private def getValue(): String = control.getText()

  def setValue(value: Number): Unit = control.setText(value.toString())

}
