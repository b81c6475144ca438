/*
 * Tests the UDFs that run_sql.register installs, both through Spark SQL with bound parameters and
 * by calling their rule methods directly. The companion object opens one shared local session
 * before any test and stops it after all of them, so every SQL test depends on that registration
 * having run first. Each UDF returns a five-field struct: the result, the raw input, a flag set
 * when the value was replaced, a flag set on error, and the message. Tests compare whole rows, so
 * all five fields must match.
 */
package udf

import org.apache.spark.sql.{Row, SparkSession}
import org.junit.Assert.{assertEquals, assertTrue}
import org.junit.{AfterClass, BeforeClass, Test}

object udf_sql_test {
  /**
   * Null until start runs, then shared by every test instance of both classes.
   */
  var spark: SparkSession = _

  @BeforeClass def start(): Unit = {
    spark = SparkSession.builder().master("local[1]").appName("udf_sql_test").getOrCreate()
    run_sql.register(spark)
  }

  @AfterClass def stop(): Unit = spark.stop()
}

/** One call a UDF, through Spark SQL with the start's registration; the values are parameters. */
class udf_sql_test {
  private def call(udf: String, args: String*): Row =
    // One placeholder per argument, so three arguments give "select exp_to_num(?, ?, ?)"; the
    // single result column's struct is taken from the first row.
    udf_sql_test.spark.sql(args.map(_ => "?").mkString(s"select $udf(", ", ", ")"), args.toArray).head().getStruct(0)

  @Test def exp_to_num(): Unit =
    assertEquals(Row("125", "1.25e2", false, false, ""), call("exp_to_num", "1.25e2", "amount", ""))

  @Test def remove_comma(): Unit =
    assertEquals(Row("1234567", "1,234,567", false, false, ""), call("remove_comma", "1,234,567", "amount", ""))

  @Test def remove_bracket(): Unit =
    assertEquals(Row("12", "[1(2", false, false, ""), call("remove_bracket", "[1(2", "amount", ""))

  @Test def generic_udf(): Unit =
    // Rules run in listed order: "(1,2.5e3)" loses its comma, then its brackets, giving "12.5e3",
    // which expands to "12500".
    assertEquals(Row("12500", "(1,2.5e3)", false, false, ""),
      call("generic_udf", "(1,2.5e3)", "amount", "remove_comma,remove_bracket,exp_to_num", "-,,,-,,,-"))

  @Test def remove_opening_and_closing_parenthesis(): Unit =
    assertEquals(Row("12", "(1)(2)", false, false, ""),
      call("remove_opening_and_closing_parenthesis", "(1)(2)", "amount", "0", "", "", ""))

  @Test def replace_plus_minus_value_default(): Unit =
    assertEquals(Row("0", "-", true, false, ""), call("replace_plus_minus_value_default", "-", "amount", "0", "", "", ""))

  @Test def replace_user_upperboundnum(): Unit = {
    assertEquals(Row("9", "9", false, false, ""), call("replace_user_upperboundnum", "9", "qty", "10", "", "", ""))
    // 100 is above the bound of 20, so 20 is returned and the replaced flag is set; 9 stays under
    // 10.
    assertEquals(Row("20", "100", true, false, ""), call("replace_user_upperboundnum", "100", "qty", "20", "", "", ""))
  }
}

/** The rules that the UDFs rest on, called directly. */
class udf_rules_test {
  private val exp = new exp_to_num()

  @Test def exp_to_num_shifts(): Unit = {
    assertEquals("12000", exp.convertExponentialToDecimal("12e3"))
    assertEquals("0.00012", exp.convertExponentialToDecimal("12e-5"))
    assertEquals("1500", exp.convertExponentialToDecimal("1.5e+3"))
    assertEquals("12.34", exp.convertExponentialToDecimal("1.234e1"))
    assertEquals("0.0015", exp.convertExponentialToDecimal("1.5e-3"))
    // Trailing zeros of the mantissa are dropped, so "1.200e1" gives "12" rather than "12.00".
    assertEquals("12", exp.convertExponentialToDecimal("1.200e1"))
    assertEquals("-1500", exp.convertExponentialToDecimal("-1.5e3"))
    assertEquals("0.0015", exp.convertExponentialToDecimal("+1.5e-3"))
    assertEquals(Row("250", "2.5E2", false, false, ""), exp.call("2.5E2", "amount", ""))
  }

  @Test def checkZeroNumber_of_an_empty_string(): Unit =
    assertTrue(exp.checkZeroNumber(""))

  @Test def exp_to_num_error_rows(): Unit = {
    assertEquals(Row("1$e2", "1$e2", false, true, "amount is not a valid exponential number"), exp.call("1$e2", "amount", ""))
    assertEquals(Row("1ex", "1ex", false, true, "amount is not a valid exponential number"), exp.call("1ex", "amount", ""))
  }

  @Test def generic_udf_skips_rules_after_an_error(): Unit =
    // exp_to_num fails on "1ex", so remove_comma never runs and the comma stays in the result.
    assertEquals(Row("1ex,5", "1ex,5", false, true, "amount is not a valid exponential number"),
      new generic_udf().call("1ex,5", "amount", "exp_to_num,remove_comma", "-,,,-"))

  @Test def remove_opening_and_closing_parenthesis_defaults_an_empty_value(): Unit =
    assertEquals(Row("0", "", true, false, ""), new remove_opening_and_closing_parenthesis().call("", "amount", "0", "", "", ""))
}
