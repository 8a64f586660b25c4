/*
 * Click handler that shows a modal information dialog with the about text.
 */
package org.fenmeza.gui.main.elements.actionhandlers
import javafx.event.{ActionEvent, EventHandler}
import javafx.scene.control.Alert
import org.fenmeza.gui.main.TransText

class AboutButtonHandler extends EventHandler[ActionEvent] {
  override def handle(e: ActionEvent): Unit = click

  def click = {
    val alert = new Alert(Alert.AlertType.INFORMATION)
    alert.setTitle(TransText.trans.ABOUT)
    // A null header text leaves the dialog without a header area, so only the content text shows.
    alert.setHeaderText(null)
    alert.setContentText(TransText.trans.ABOUT_CONTENT + '\n' + TransText.trans.AUTOR + ": Alex Sample" + '\n' + "alex.sample@mail.example" + '\n' + "\u00A9 2016")
    // Blocks until the user closes the dialog.
    alert.showAndWait
  }
}
