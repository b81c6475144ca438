package udf

/**
 * Each message is a format template whose single %s is filled with the column name.
 */
object NumericCharacter {
  val Blank = ""
  val Error = "%s is neither integer nor decimal number"
  val Errorexp = "%s is not a valid exponential number"
}

object NumericValidation {
  val ZonedDecimal = "ZD"
  val ErrorMessageFormat = "%s has expected %s but found numeric"
}
