/*
 * Pairs a function value with the pitches that produced it.
 */
package org.fenmeza.optimalization.harmonysearch

class Harmony(val value: Double, val pitch: Double*) {
  override def toString() = {
    "(" + pitch + "):" + value;
  }
}
