/*
 * Maps a fraction in [0, 1] onto a blue-cyan-green-yellow-red ramp of four 256-step bands.
 */
package org.fenmeza.gui.painting

import javafx.scene.paint.Color

class ThermalScale extends ColorScale {

  val resolution = 256 * 4

  /**
   * For example, 0.3 gives i 307, which falls in the second band: rgb(0, 255, 204).
   */
  override def scale(v: Double): Color = ((v * resolution).toInt) match {
    case i if i < 256 => Color.rgb(0, i % 256, 255)
    case i if i < 256 * 2 => Color.rgb(0, 255, 255 - i % 256)
    case i if i < 256 * 3 => Color.rgb(i % 256, 255, 0)
    case i if i < resolution => Color.rgb(255, 255 - i % 256, 0)
    case i if i == resolution => Color.rgb(255, 0, 0)
    case _ => throw new IllegalArgumentException
  }

}
