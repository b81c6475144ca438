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

/**
 * The Spark type of the Row that every UDF returns: (output, original input, default flag, error
 * flag, message).
 */
object UdfResult {
  val Schema = org.apache.spark.sql.types.StructType.fromDDL(
    "output STRING, input STRING, isDefault BOOLEAN, isError BOOLEAN, message STRING")
}
