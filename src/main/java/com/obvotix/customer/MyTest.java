/*
 * Prints a demo built with age 0 and id "1111"; name and myMap stay null.
 */
package com.obvotix.customer;

public class MyTest {
  public void testBuilder()
  {
      MyBuilderDemo.Builder builder = new MyBuilderDemo.Builder().setAge(0).setId("1111");
      MyBuilderDemo demo = builder.build();
      System.out.println(demo);
  }
}
