package udf

import org.apache.spark.sql._

/**
 * Starts a local Spark session, registers every UDF under its class name and shows the rows of
 * each SQL statement given as an argument.
 */
object run_sql {
  def register(spark: SparkSession): Unit = {
    spark.udf.register("exp_to_num", new exp_to_num(), UdfResult.Schema)
    spark.udf.register("remove_comma", new remove_comma(), UdfResult.Schema)
    spark.udf.register("remove_bracket", new remove_bracket(), UdfResult.Schema)
    spark.udf.register("generic_udf", new generic_udf(), UdfResult.Schema)
    spark.udf.register("remove_opening_and_closing_parenthesis", new remove_opening_and_closing_parenthesis(), UdfResult.Schema)
    spark.udf.register("replace_plus_minus_value_default", new replace_plus_minus_value_default(), UdfResult.Schema)
    spark.udf.register("replace_user_upperboundnum", new replace_user_upperboundnum(), UdfResult.Schema)
  }

  def main(args: Array[String]): Unit = {
    val spark = SparkSession.builder().master("local[*]").appName("run_sql").getOrCreate()
    try {
      register(spark)
      args.foreach(statement => spark.sql(statement).show(false))
    }
    finally spark.stop()
  }
}
