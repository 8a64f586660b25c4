/*
 * Blends linearly, channel by channel, from the low colour at 0 to the high colour at 1.
 */
package org.fenmeza.gui.painting

import javafx.scene.paint.Color

class ColorRange(lowColor: Color, highColor: Color) extends ColorScale {

  /**
   * Black to white at 0.5 gives 127 per channel, truncated.
   */
  private def interpolate(extractor: Color => Double, v: Double): Int = (((extractor(highColor) - extractor(lowColor)) * v + extractor(lowColor)) * 255).toInt

  override def scale(v: Double): Color =
    if (v > 1 || v < 0) throw new IllegalArgumentException()
    else Color.rgb(interpolate(_.getRed, v), interpolate(_.getGreen, v), interpolate(_.getBlue, v))

}
