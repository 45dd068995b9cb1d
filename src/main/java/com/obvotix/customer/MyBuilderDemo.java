/*
 * Shows a builder whose setters write straight into the one MyBuilderDemo it holds, and whose
 * build returns that same instance; toString prints all four fields.
 */
package com.obvotix.customer;

import java.util.Map;

public class MyBuilderDemo {
    private String id;
    private String name;
    private int age;
    private Map myMap;

    public static class Builder {
        private MyBuilderDemo target = new MyBuilderDemo();

        public Builder setId(String id)
        {
            target.id = id;
            return this;
        }

        public Builder setName(String name)
        {
            target.name = name;
            return this;
        }

        public Builder setAge(int age)
        {
            target.age = age;
            return this;
        }

        public Builder setMyMap(Map map)
        {
            target.myMap = map;
            return this;
        }

        public MyBuilderDemo build()
        {
            // Returns the held instance, not a copy, so setters called after build still change
            // the built object; unset fields stay null or 0.
            return target;
        }
    }

    @Override
    public String toString() {
        return "MyBuilderDemo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", myMap=" + myMap +
                '}';
    }
}
