/*
 * Spark UDF that caps a numeric string at the upper bound given as defaultValue, flagging the Row
 * when it does.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF6

@SerialVersionUID(190802L)
class replace_user_upperboundnum extends UDF6[String, String, String, String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, defaultValue: String, _type: String, specialCharRegex: String, intTypeList: String): Row = {
    var inputValue = columnValue
    var output = columnValue
    var input = columnValue
    var isDefault: Boolean = false


    // Numeric comparison: "10.0" against "9" returns "9"; "5.0" against "5" keeps the input.
    // Non-numeric input throws out of call.
    if (BigDecimal(inputValue) > BigDecimal(defaultValue)) {
      output = defaultValue
      isDefault = true
    }
    Row(output, input, isDefault, false, NumericCharacter.Blank)

  }
}
