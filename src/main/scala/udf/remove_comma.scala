/*
 * Deletes every comma from a value, so 1,234,567 becomes 1234567, and returns it in the result
 * Row. If any of * # @ ! $ is present, the error flag is set instead and the value is kept as
 * given.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF3

class remove_comma extends UDF3[String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, arg_list: String): Row = {
    val argument = arg_list.split(",")
    val allowedSpecialCharacters = argument(0)
    try {

      var inputValue = columnValue
      var output = columnValue
      var input = columnValue

      if (inputValue.contains("*") || inputValue.contains("#") || inputValue.contains("@") || inputValue.contains("!") || inputValue.contains("$")) {
        throw new Exception()
      }

      output = inputValue.replace(",", NumericCharacter.Blank)
      Row(output, input, false, false, NumericCharacter.Blank)

    }
    catch {
      case e: Exception =>
        Row(columnValue, columnValue, false, true, NumericCharacter.Error.format(columnName))
    }
  }
}
