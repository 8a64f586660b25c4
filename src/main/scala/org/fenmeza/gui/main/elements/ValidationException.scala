/*
 * Exception carrying a user-facing message for rejected form input.
 */
package org.fenmeza.gui.main.elements

class ValidationException(message: String) extends Exception(message)
