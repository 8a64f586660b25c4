/*
 * Contract shared by colour scales: scale maps a value to a colour.
 */
package org.fenmeza.gui.painting

import javafx.scene.paint.Color

trait ColorScale {
  def scale(v: Double): Color
}
