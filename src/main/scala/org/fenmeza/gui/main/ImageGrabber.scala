/*
 * Saves PNG snapshots of this pane under the supplied description plus a timestamp, writing each
 * shot as its index number and replacing any earlier file with that index.
 */
package org.fenmeza.gui.main

import javafx.scene.layout.AnchorPane
import java.io.File
import java.util.Calendar
import java.text.SimpleDateFormat
import javafx.embed.swing.SwingFXUtils
import javax.imageio.ImageIO
import javafx.scene.image.WritableImage
import javafx.scene.SnapshotParameters
import java.io.IOException

class ImageGrabber(description: () => String) extends AnchorPane {
	
	/**
	 * Fixed once per instance, so all shots from one grabber share a folder.
	 */
	val date = new SimpleDateFormat("yyyyMMddhhmmss").format(Calendar.getInstance().getTime)
	
	def shot(i: Int): Unit = {
		val dir = description() + "/" + date
		
		new File(dir).mkdirs()
		
		// toInt truncates, so a width of 200.5 becomes 200, then 201 pixels.
		val writable = new WritableImage(getWidth().toInt + 1, getHeight().toInt + 1)
		val image = this.snapshot(new SnapshotParameters(), writable)
		val file = new File(dir + "/" + i + ".png")
		
		try {
			ImageIO.write(SwingFXUtils.fromFXImage(image, null), "png", file)
		} catch {
		    // Unchecked rethrow, so callers see a RuntimeException.
		    case e : IOException => throw new RuntimeException(e)
		}
		
		
	}
	
}
