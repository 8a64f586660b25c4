/*
 * Samples a two-argument function once on a resolution-by-resolution grid spanning the same range
 * on both axes. The constructor stores each result in values and records the smallest and largest
 * results and their positions.
 */
package org.fenmeza.plot

import org.fenmeza.optimalization.Range

class Plot(range: Range, function: (Double, Double) => Double, resolution: Int) {

	val values = Array.ofDim[Double](resolution, resolution)

	// Samples the function over the grid and records its extremes with their positions in range coordinates
	val (min, xMin, yMin, max, xMax, yMax) = {
		var max = Double.MinValue
		var min = Double.MaxValue
		var xMax, xMin, yMax, yMin = 0

		// Cell 0 maps to range.min, and each cell adds delta/resolution, so the last cell stops
		// one step short of range.min + delta.
		def pixelToNumber(pixel: Double) = pixel / resolution * range.delta + range.min

		for (x <- 0 until resolution) {
			for (y <- 0 until resolution) {
				val z = function(pixelToNumber(x), pixelToNumber(y))
				values(x)(y) = z

				// Strict comparisons keep the first cell scanned on ties.
				if (z > max) {
					max = z
					xMax = x;
					yMax = y
				}

				if (z < min) {
					min = z
					xMin = x;
					yMin = y
				}
			}
		}

		(min, pixelToNumber(xMin), pixelToNumber(yMin), max, pixelToNumber(xMax), pixelToNumber(yMax))
	}

	def value(x: Int, y: Int) = values(x)(y)

	override def toString() = s"$min, $max, ${range.delta}"

}
