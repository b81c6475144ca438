/*
 * Runs a comma-separated list of cleaning rules over one value in order, feeding each rule's
 * output into the next. For example, the rules remove_comma,exp_to_num turn 1,5e2 into 1500, while
 * the returned Row still reports 1,5e2 as its input.
 */
package udf

import org.apache.spark.sql._

import org.apache.spark.sql.api.java.UDF4

@SerialVersionUID(190802L)
class generic_udf extends UDF4[String, String, String, String, Row] with Serializable {

  override def call(columnValue: String, columnName: String, rule_list : String,arg_list: String): Row = {
    var data = Row(columnValue,columnValue,false,false,NumericCharacter.Blank)

    val remove_comma= new remove_comma()
    val remove_bracket= new remove_bracket()
    val exp_to_num= new exp_to_num()
    val ruleList=rule_list.split(",")
    val argList=arg_list.split(",,,")
    // Rule i takes the i-th piece of arg_list split on ",,,", so there must be at least as many
    // pieces as rules. Once a rule sets the error flag, every later rule is skipped.
    for ( keyCount <- 0 until  ruleList.length){

      if(ruleList(keyCount)=="remove_comma" && data(3)==false)
        data=remove_comma.call(data(0).toString, columnName, argList(keyCount))
      else if (ruleList(keyCount)=="remove_bracket" && data(3)==false)
        data=remove_bracket.call(data(0).toString, columnName, argList(keyCount))
      else if (ruleList(keyCount)=="exp_to_num" && data(3)==false)
        data=exp_to_num.call(data(0).toString, columnName, argList(keyCount))
      else{
        println("Inside Else ")
      }
    }
    Row(data(0),columnValue,data(2),data(3),data(4))
  }
}
