/*
 * Stand-in for the country picker's country (com.mukesh.countrypicker.Country): its ISO code (upper case),
 * flag drawable and name.
 */
package com.mukesh.countrypicker;

public class Country {
    private final String code;
    private final String name;
    private final int flag;

    Country(String code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    /** The name, as the picker's list shows and filters it. */
    @Override
    public String toString() {
        return name;
    }
}
