/*
 * Stand-in for the country picker's country under its shortened name b (= Country, which holds the members).
 */
package com.mukesh.countrypicker;

public class b extends Country {
    b(String code, String name, int flag) {
        super(code, name, flag);
    }
}
