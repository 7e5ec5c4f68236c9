/*
 * Stand-in for the country picker's country (com.mukesh.countrypicker.Country), members under the shortened
 * names the app calls: a() = ISO code (upper case), c() = flag drawable, d() = name. Every instance is a b,
 * the other name of this class.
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

    public String a() {
        return code;
    }

    public int c() {
        return flag;
    }

    public String d() {
        return name;
    }

    /** The name, as the picker's list shows and filters it. */
    @Override
    public String toString() {
        return name;
    }
}
