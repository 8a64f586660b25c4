package org.fenmeza.gui.main.elements.actionhandlers

import javafx.event.{ActionEvent, EventHandler}
import javafx.collections.FXCollections
import javafx.scene.control.{Button, ChoiceBox}
import javafx.stage.{StageStyle, Stage}
import javafx.scene.layout.VBox
import javafx.geometry.Insets
import javafx.scene.Scene
import javafx.scene.text.Text
import org.fenmeza.gui.main.{TransText, TextLan}

/**
 * Handles click event for settings button.
 *
 */
class SettingsButtonHandler(stage: Stage) extends EventHandler[ActionEvent] {
  /**
   * Button save click event handler class.
   */
  class SaveButtonHandler extends EventHandler[ActionEvent] {
    def handle(e: ActionEvent) {
      // Only the first element of the chosen pair is passed on, and nothing when none is chosen;
      // texts already built are not changed here.
      Option(languageChoiceBox.getValue).foreach(choice => TransText.setLanguage(choice._1))
    }
  }

  def handle(e: ActionEvent) {
    click
  }

  /**
   * Select language choice box.
   */
  val languageChoiceBox = new ChoiceBox[(String, TextLan)](FXCollections.observableArrayList(TransText.languages.toArray: _*))

  /**
   * Creates and display settings dialog window.
   */
  def click {
    // Each click opens a new window, so several settings dialogs can be open at once.
    val dialog = new Stage()
    val save = new Button(TransText.trans.SAVE)
    save.setOnAction(new SaveButtonHandler())

    dialog.initStyle(StageStyle.UTILITY)

    // languageChoiceBox is one shared instance: putting it into a new VBox removes it from any
    // earlier dialog's scene, and it keeps its last choice.
    val box = new VBox(new Text(TransText.trans.CHOOSE_LANGUAGE), languageChoiceBox, save, new Text(TransText.trans.RESTART))
    box.setPadding(new Insets(10, 10, 10, 10))
    val scene = new Scene(box)
    dialog.setScene(scene)

    dialog.show()
  }
}
