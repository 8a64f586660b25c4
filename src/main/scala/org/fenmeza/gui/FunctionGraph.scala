/*
 * Renders a square image in which each pixel's color is the plot's scaled value at that pixel,
 * passed through the color scale.
 */
package org.fenmeza.gui

import org.fenmeza.plot.ScaledPlot
import org.fenmeza.gui.painting.ColorScale
import javafx.scene.image.WritableImage;

class FunctionGraph(size: Int, val plot: ScaledPlot, scale: ColorScale) extends WritableImage(size, size) {

	val writer = this.getPixelWriter();

	// Every pixel is painted once, during construction.
	for (x <- 0 until size; y <- 0 until size) {

		// Pixel coordinates map to [0, 1); with size 200, pixel 100 samples 0.5.
		writer setColor (x, y, scale scale plot.scaledValue((x.toDouble / size), (y.toDouble / size)))
	}

}
