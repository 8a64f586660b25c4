/*
 * Listener that copies the range of the newly chosen problem into the range panel, using the
 * changed number as the index into the choice box options.
 */
package org.fenmeza.gui.main.elements.actionhandlers
import javafx.beans.value.{ChangeListener, ObservableValue}
import org.fenmeza.gui.main.elements.{OptymalizationProblemChoiceBox, RangePanel}

class ChoosenProblemActionHandler(problemChoiceBox:OptymalizationProblemChoiceBox, rangePanel:RangePanel) extends ChangeListener[Number]{
  override def changed(observable: ObservableValue[_ <: Number], oldValue: Number, newValue: Number): Unit = {
    rangePanel.setRange(problemChoiceBox.getProblem(newValue.intValue()).range)
  }
}
