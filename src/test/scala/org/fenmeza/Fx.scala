package org.fenmeza

import java.util.concurrent.{ExecutionException, FutureTask, TimeUnit}
import javafx.application.Platform
import javafx.scene.{Node, Parent}
import javafx.stage.Stage
import org.fenmeza.gui.main.Window
import scala.collection.JavaConverters._
import scala.reflect.ClassTag

/**
 * Test helper: starts the JavaFX toolkit once, runs work on its thread and finds the controls that
 * a started Window holds.
 */
object Fx {
  Platform.startup(() => ())
  Platform.setImplicitExit(false)

  def onFx[T](work: => T): T = if (Platform.isFxApplicationThread) work else {
    val task = new FutureTask[T](() => work)
    Platform.runLater(task)
    try task.get(2, TimeUnit.MINUTES) catch { case e: ExecutionException => throw e.getCause }
  }

  /** A Window started on a new Stage, as Application.launch starts it. */
  def startWindow(): Stage = onFx { val stage = new Stage; new Window().start(stage); stage }

  def nodes(node: Node): Seq[Node] = node +: (node match {
    case parent: Parent => parent.getChildrenUnmodifiable.asScala.flatMap(nodes)
    case _ => Nil
  })

  def all[T: ClassTag](stage: Stage): Seq[T] = nodes(stage.getScene.getRoot).collect { case t: T => t }

  def find[T: ClassTag](stage: Stage): T = all[T](stage).head

  /** A constructor argument that a handler keeps to itself. */
  def field[T](owner: AnyRef, name: String): T = {
    val f = owner.getClass.getDeclaredField(name)
    f.setAccessible(true)
    f.get(owner).asInstanceOf[T]
  }
}
