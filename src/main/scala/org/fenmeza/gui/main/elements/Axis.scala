/*
 * A pane that labels one chart axis with ten evenly spaced values. setRange rebuilds the labels
 * from scratch and positions them by the pane's current size.
 */
package org.fenmeza.gui.main.elements

import javafx.scene.layout.Pane
import javafx.scene.text.Text

class Axis(horizontal: Boolean) extends Pane {

  val numbers = 10

  def setRange(range: (Double, Double)) {
    getChildren.clear()
    // For range (-5, 5) the step is 1, so the labels run from -5 to 4, with the upper end excluded
    // by until.
    val step = (range._2 - range._1) / numbers
    var pos = 0d;
    val createText = {
      if (horizontal) {
        (n: Double) =>
          {
            val text = new Text("'%.2f".format(n));
            text.setTranslateY(getHeight - 7);
            text.setTranslateX(pos - 1)
            pos = pos + getWidth / numbers;
            text;
          }
      } else {
        (n: Double) =>
          {
            val text = new Text();
            val s = if (Math.abs(n) > 9) "%.0f".format(n) else "%.2f".format(n)
            text.setText(s);
            // Vertical labels are placed from the bottom up, with pos counting pixels above the
            // lower edge; values beyond ±9 drop their decimals.
            text.setTranslateY(getHeight - (pos - 3));
            text.setTranslateX(-10)
            pos = pos + getHeight / numbers;
            text;
          }
      }
    }

    for (num <- range._1 until range._2 by step) {
      getChildren.add(createText(num))
    }

  }

}
