/*
 * Drop-down listing the given FunctionParameters in the order passed, so getProblem maps a
 * selection index back to that same entry.
 */
package org.fenmeza.gui.main.elements
import javafx.collections.FXCollections
import javafx.scene.control.ChoiceBox
import org.fenmeza.optimalization.FunctionParameters

class OptymalizationProblemChoiceBox(options: FunctionParameters*)
    extends ChoiceBox[FunctionParameters](FXCollections.observableArrayList(options: _*)) {

  def getProblem(i: Int): FunctionParameters = options(i)
}
