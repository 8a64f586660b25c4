/*
 * Picks the language of the interface text and keeps that choice between runs. TextLan lists every
 * label and message, and TextEn and TextPl fill them in for English and Polish. TransText reads a
 * language code from a settings file in the user's home folder and looks up the matching object in
 * trans. setLanguage writes a new code to that file, but trans is only read once, so the change
 * shows on the next start.
 */
package org.fenmeza.gui.main

import java.io.PrintWriter
import java.io.File
import scala.io.Source

/**
 * Labels are vals, while messages that take values are defs, so they are formatted again on each
 * call.
 */
trait TextLan {
  val name: String
  val code: String

  val ABOUT: String
  val AUTOR: String
  val SAVE_FILE: String

  val SETTINGS: String
  val CHOOSE_LANGUAGE: String

  val IMPROVISATION_NUMBER: String
  val MEMORY_SIZE: String
  val HMCR: String
  val PAR: String
  val PA_RADIUS: String

  def VAL_MSG(name: String): String
  def VAL_LESS_MSG(name: String, min: Double): String
  def VAL_GREATER_MSG(name: String, max: Double): String

  val RANGE: String
  val FROM: String
  val TO: String
  def VAL_RANGE_MSG(from: Double, to: Double): String
  val VAL_RANGE_WRONG_MSG: String

  val OPTIMUM: String
  val BEST_SOLUTION: String
  val ITERATION_NUMBER: String
  val RUN: String

  val SAVE: String
  val RESTART: String

  /**
   * Each language object shows as its display name wherever it is turned into text.
   */
  override def toString() = name

  val ABOUT_CONTENT: String
}

object TextEn extends TextLan {
  val name = "English"
  val code = "en"

  val ABOUT = "About"
  val AUTOR = "Author"
  val SAVE_FILE = "Save File"

  val SETTINGS = "Settings"
  val CHOOSE_LANGUAGE = "Choose language"

  val IMPROVISATION_NUMBER = "improvisation count"
  val MEMORY_SIZE = "HMS"
  val HMCR = "HMCR"
  val PAR = "PAR"
  val PA_RADIUS = "pitch adjust radius"
  def VAL_MSG(name: String) = s"number in field '$name'\nis unvalid"
  /**
   * %.2f rounds the limit to two decimals, so min 0.5 shows as "0.50". The \n puts the sentence on
   * two lines.
   */
  def VAL_LESS_MSG(name: String, min: Double) = f"'$name%s' must be\ngreather than $min%.2f"
  def VAL_GREATER_MSG(name: String, max: Double) = f"'$name%s' must be\nless than $max%.2f"
  val RANGE = "range"
  val FROM = "from"
  val TO = "to"
  /**
   * s-interpolation prints the doubles as they are, so the range 1 to 2 shows as "(1.0,2.0)".
   */
  def VAL_RANGE_MSG(from: Double, to: Double) = s"Invalid range ($from,$to)"
  val VAL_RANGE_WRONG_MSG = "Range have to \ncontains numbers"
  val OPTIMUM = "Optimum"
  val BEST_SOLUTION: String = "Best solution"
  val ITERATION_NUMBER: String = "iteration number"

  val RUN: String = "Run!"

  val SAVE: String = "Save"
  val RESTART: String = "To change language\nrestart application"
  val ABOUT_CONTENT: String = "Engineer's thesis"

}

object TextPl extends TextLan {
  val name = "Polski"
  val code = "pl"

  val ABOUT = "O programie"
  val AUTOR = "Autor"
  val SAVE_FILE = "Zapisz plik"

  val SETTINGS = "Ustawienia"
  val CHOOSE_LANGUAGE = "Wybierz język"

  val IMPROVISATION_NUMBER = "liczba improwizacji"
  val MEMORY_SIZE = "rozmiar pamięci(HMS)"
  val HMCR = "wsp. odwołań do pamięci(HMCR)"
  val PAR = "wsp. dostosowania (PAR)"
  val PA_RADIUS = "promień dostosowania"
  def VAL_MSG(name: String) = s"w polu '$name'\nmusz podać właściwą liczbę"
  def VAL_LESS_MSG(name: String, min: Double) = f"'$name%s' musi\nbyć większe od $min%.2f"
  def VAL_GREATER_MSG(name: String, max: Double) = f"'$name%s' musi\nbyć mniejsze od $max%.2f"

  val RANGE = "Zakres"
  val FROM = "od"
  val TO = "do"
  def VAL_RANGE_MSG(from: Double, to: Double) = s"Błędny zakres ($from,$to)"
  val VAL_RANGE_WRONG_MSG = "Zakres musi składać\nsię z liczb"

  val OPTIMUM = "Optimum"
  val BEST_SOLUTION: String = "Najlepsze rozwiązanie"
  val ITERATION_NUMBER: String = "Nr. iteracji"

  val RUN: String = "Licz!"

  val SAVE: String = "Zapisz"
  val RESTART: String = "Aby zmiany odniosły skutek\nzrestartuj aplikację."
  val ABOUT_CONTENT: String = "Praca inżynierska."
}

object TransText {

  private[this] val akordeonName = ".akordeonrc"
  private[this] val home = System.getProperty("user.home")
  /**
   * The file holds only a language code, such as "en".
   */
  val akordeonrc = new File(home, akordeonName)

  /**
   * Each key is the object's own code field, so a stored code maps back to its object.
   */
  val languages = Map(TextPl.code -> TextPl, TextEn.code -> TextEn)

  // falls back to the first known language when no settings file exists yet
  val lang: String =
    // The whole file content becomes the lookup key, so it must match a key exactly. A trailing
    // newline or extra text will not match. Only FileNotFoundException falls back to a default
    // language.
    try {
      val source = Source.fromFile(akordeonrc)
      try source.mkString finally source.close()
    } catch {
      case x: java.io.FileNotFoundException => languages.keys.iterator.next
    }

  /**
   * This is computed once, when TransText is first used, so later calls to setLanguage do not
   * change it.
   */
  val trans = languages(lang)

  def setLanguage(lang: String) =
    // Overwrites the file with just the code and no newline, which is the exact form the reader
    // above expects.
    new PrintWriter(akordeonrc) { write(lang); close }

}
