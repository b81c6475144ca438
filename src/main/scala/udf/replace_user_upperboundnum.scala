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


    // This compares strings, not numbers, so "9" counts as greater than "10".
    if (inputValue > defaultValue) {
      output = defaultValue

    }
    // The default flag stays false even when the value was replaced.
    Row(output, input, false, false, NumericCharacter.Blank)

  }
}
