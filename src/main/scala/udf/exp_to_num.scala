/*
 * Rewrites a number in exponential notation, such as 1.5e3, as a plain decimal string by moving
 * the decimal point with string edits rather than floating-point arithmetic, so no digits are lost
 * to rounding. call screens the value, passes anything containing an e or E to
 * convertExponentialToDecimal, and wraps the result in the five-field result Row.
 * convertExponentialToDecimal uses checkZeroNumber to drop an all-zero fractional part.
 */
package udf

import org.apache.spark.sql._
import org.apache.spark.sql.api.java.UDF3

class exp_to_num extends UDF3[String, String, String, Row] with Serializable {
  override def call(columnValue: String, columnName: String, arg_list: String): Row = {
    // Only the first comma-separated argument is read; an empty arg_list still splits into one
    // element, so index 0 exists.
    val argument = arg_list.split(",")
    val allowedSpecialCharacters = argument(0)
    try {
      // Values containing unsupported special characters are reported as errors
      var inputValue = columnValue
      var output = columnValue
      var input = columnValue

      if (inputValue.contains("*") || inputValue.contains("#") || inputValue.contains("@") || inputValue.contains("!") || inputValue.contains("$") ) {
        throw new Exception()
      }
      // Values without an e pass through unchanged. Any failure inside the conversion, such as a
      // non-integer exponent or an e with nothing after it, is caught below and becomes an error
      // row carrying the exponential message.
      if (inputValue.toLowerCase.contains("e")) {
        output = convertExponentialToDecimal(inputValue.toLowerCase())
      }
      Row(output, input, false, false, NumericCharacter.Blank)
    }
    catch {
      case e: Exception =>
        Row(columnValue, columnValue, false, true, NumericCharacter.Errorexp.format(columnName))
    }
  }

  /**
   * Returns true when all the digits of a signed, optionally dotted number are zeros: "-0.00"
   * reduces to "000" and gives true, "0.05" gives false, and an empty string also gives true.
   */
  def  checkZeroNumber (numberValue : String) : Boolean = {
    var numberValueStr = numberValue
    if(numberValueStr.startsWith("+") || numberValueStr.startsWith("-")){
      numberValueStr = numberValueStr.substring(1, numberValueStr.length())
    }
    if(numberValueStr.contains(".")){
      val arr = numberValueStr.split('.')
      numberValueStr = arr(0)
      if (arr.size>1) numberValueStr = numberValueStr+arr(1)
    }
    for (num <- numberValueStr){
      if (num != '0') return false
    }
    return true
  }
  def convertExponentialToDecimal(numberValue: String): String = {
    val numberValueLower = numberValue.toLowerCase
    var decimalNumber = numberValueLower.split('e')(0)
    var exponentialNumberStr = numberValueLower.split('e')(1)
    var isNegative: Boolean = false
    var isDecimalNumNegative: Boolean = false

    // A minus on the mantissa is kept aside and put back at the end, a plus is dropped; the
    // exponent's sign decides the direction of the shift.
    if(decimalNumber.charAt(0).toString == "-"){
      isDecimalNumNegative = true
      decimalNumber = decimalNumber.takeRight(decimalNumber.length-1)
    }
    else if (decimalNumber.charAt(0).toString == "+"){
      decimalNumber = decimalNumber.takeRight(decimalNumber.length-1)
    }
    if (exponentialNumberStr.charAt(0).toString == "-"){
      isNegative = true
      exponentialNumberStr = exponentialNumberStr.takeRight(exponentialNumberStr.length-1)
    }
    else{
      if (exponentialNumberStr.charAt(0).toString == "+"){
        exponentialNumberStr = exponentialNumberStr.takeRight(exponentialNumberStr.length-1)
      }
    }
    var exponentialNumber = exponentialNumberStr.toInt

    // The point is removed and its digits are folded into the exponent: for 1.234e1 the precision
    // is 3, and 1 < 3 turns the shift into a leftward one of 2 over the digits 1234, giving 12.34.
    if (decimalNumber.contains(".")) {
      val decimalLeft = decimalNumber.split('.')(0)
      val decimalRight = decimalNumber.split('.')(1)
      val currentPrecision = decimalRight.length
      if (isNegative == true) {
        exponentialNumber = exponentialNumber + currentPrecision
      }
      else if (exponentialNumber >= currentPrecision) {
        exponentialNumber = exponentialNumber - currentPrecision
      }
      else {
        exponentialNumber = currentPrecision - exponentialNumber
        isNegative = true
      }
      decimalNumber = decimalLeft + decimalRight
    }
    if (exponentialNumber == 0) {
      if (isDecimalNumNegative == true) decimalNumber = "-"+decimalNumber
      decimalNumber
    }
    else {
      if (isNegative == false && exponentialNumber > 0) {
        decimalNumber = decimalNumber + List.fill(exponentialNumber)('0').mkString
      }
      else if (isNegative == true && exponentialNumber > 0) {
        // A left shift past all the digits pads with zeros after "0.": digits 125 with shift 3
        // give 0.125, and digit 5 with shift 3 gives 0.005.
        if (exponentialNumber >= decimalNumber.length) {
          decimalNumber = "0." + List.fill(exponentialNumber - decimalNumber.length)('0').mkString + decimalNumber
        }
        else {
          decimalNumber = decimalNumber.substring(0, decimalNumber.length - exponentialNumber) + "." + decimalNumber.takeRight(exponentialNumber)
        }
      }
      // A fraction made only of zeros is cut off, so 1.50e1 gives 15 rather than 15.0.
      if(decimalNumber.contains(".")){
        val decimalNumberArr =  decimalNumber.split('.')
        if(checkZeroNumber(decimalNumberArr(1))){
          decimalNumber = decimalNumberArr(0)
        }
      }
      if (isDecimalNumNegative == true) decimalNumber = "-"+decimalNumber
      decimalNumber
    }
  }
}
