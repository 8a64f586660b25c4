package org.fenmeza.plot

import org.fenmeza.optimalization.Range

class ScaledPlot(val range: Range, function: (Double, Double) => Double, val resolution: Int) extends Plot(range, function, resolution) {

	// x and y are fractions of the grid; the result is normalised to [0, 1]
	def scaledValue(x: Double, y: Double) = {
		(value((x * (resolution - 1)).toInt, (y * (resolution - 1)).toInt) - min) / (max - min)
	}

	/**
	 * Inverts the sampling map: range.min gives 0, the range end gives resolution, one past the
	 * last cell.
	 */
	def pixelCoordinate(x: Double, y: Double) = {
		def map(x: Double) = (x - range.min) / range.delta * resolution

		(map(x), map(y))
	}

}
