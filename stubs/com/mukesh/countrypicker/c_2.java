/*
 * Stand-in for the country picker under its shortened name c_2 (= CountryPicker, which holds the members);
 * c_2.g_2 is its Builder.
 */
package com.mukesh.countrypicker;

public class c_2 extends CountryPicker {
    c_2(Builder builder) {
        super(builder);
    }

    public static class g_2 extends CountryPicker.Builder {
    }
}
