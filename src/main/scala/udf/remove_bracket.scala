/*
 * Strips every round, square and curly bracket from a value, wherever it appears and without
 * checking that the brackets pair up, so (1,200] becomes 1,200. The result Row has the error flag
 * cleared.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF3

class remove_bracket extends UDF3[String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, arg_list: String): Row = {
    val argument=arg_list.split(",")
    val allowedSpecialCharacters = argument(0)
    try {

      var inputValue = columnValue
      var input = columnValue

      // A value containing any of * # @ ! $ becomes an error row carrying the integer-or-decimal
      // message, and its text is kept exactly as given.
      if (inputValue.contains("*") || inputValue.contains("#") || inputValue.contains("@") || inputValue.contains("!") || inputValue.contains("$")) {
        throw new Exception()
      }

      inputValue = inputValue.replace(")", NumericCharacter.Blank)
      inputValue = inputValue.replace("(", NumericCharacter.Blank)
      inputValue = inputValue.replace("[", NumericCharacter.Blank)
      inputValue = inputValue.replace("]", NumericCharacter.Blank)
      inputValue = inputValue.replace("}", NumericCharacter.Blank)
      inputValue = inputValue.replace("{", NumericCharacter.Blank)
      Row(inputValue, input, false, false, NumericCharacter.Blank)

    }
    catch {
      case e: Exception =>
        Row(columnValue, columnValue, false, true, NumericCharacter.Error.format(columnName))
    }
  }
}
