/*
 * Unwraps a value enclosed in parentheses, so (12) becomes 12. Once the first and last characters
 * qualify, every parenthesis inside is removed too, so (1)(2) becomes 12. An empty or null value
 * throws, and the catch returns defaultValue with the default flag set.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF6

class remove_opening_and_closing_parenthesis extends UDF6[String, String, String, String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, defaultValue: String, _type: String, specialCharRegex: String, intTypeList: String): Row = {
    try {
      var inputValue = columnValue
      var output = columnValue
      var input = columnValue

      if (inputValue.charAt(0).toString.equals("(") && inputValue.takeRight(1).equals(")")) {
        output = inputValue.replace("(",NumericCharacter.Blank).replace(")",NumericCharacter.Blank)
      }

      Row(output, input, false, false, NumericCharacter.Blank)
    }
    catch {
      case e: Exception =>
        Row(defaultValue, columnValue, true, false, NumericCharacter.Blank)
    }
  }
}
