/*
 * Gives each binding variable a fixed int id. CardAdapter passes these ids to setVariable, and a
 * layout that declares no such variable ignores it.
 */
package com.calvetec.newsfeedsdk;

/**
 * Variable ids of the SDK's bindings, as the data-binding compiler would generate them. The numbers are the keys
 * of DataBinderMapperImpl's name table, which must agree with them.
 */
public class BR {
    /**
     * 0 is reserved for _all, which data binding uses to signal a change to all properties, so the
     * variables start at 1.
     */
    public static final int _all = 0;
    public static final int ad_unit = 1;
    public static final int buildConfig = 2;
    public static final int card = 3;
    public static final int feedListener = 4;
    public static final int feedSDK = 5;
    public static final int interest = 6;
    public static final int item = 7;
    public static final int language = 8;
    public static final int listener = 9;
    public static final int onAttachedListener = 10;
    public static final int onDetachedListener = 11;
    public static final int position = 12;
    public static final int tab = 13;
    public static final int view = 14;
    public static final int actionListener = 15;
    public static final int itemHandler = 16;
    public static final int playerListener = 17;
    public static final int presenter = 18;
    public static final int reel = 19;
    public static final int videoListener = 20;
}
