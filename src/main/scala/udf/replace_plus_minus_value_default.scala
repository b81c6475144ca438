/*
 * Spark UDF that puts defaultValue in place of a column value that is exactly "+" or "-", and
 * otherwise passes the value through. It returns a five-field Row: result, original value, default
 * flag, a constant false and NumericCharacter.Blank. Only columnValue and defaultValue affect the
 * result.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF6

class replace_plus_minus_value_default extends UDF6[String, String, String, String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, defaultValue: String, _type: String, specialCharRegex: String, intTypeList: String): Row = {
    try {

      var inputValue = columnValue
      var output = columnValue
      var input = columnValue
      var isDefault: Boolean = false

      // Only a lone sign is replaced; "+5" and "-5" pass through unchanged with the default flag
      // false.
      if ((inputValue == "+") || (inputValue == "-")) {
        output = defaultValue
        isDefault = true
        Row(output, input, isDefault, false, NumericCharacter.Blank)
      } else {
        Row(output, input, false, false, NumericCharacter.Blank)
      }
    }
    catch {
      // Any exception yields the default-substituted Row, in the same shape as the success path.
      case e: Exception =>
        Row(defaultValue, columnValue, true, false, NumericCharacter.Blank)
    }
  }
}
