/*
 * Integer identifiers held as public static constants: _all is 0 and video is 1.
 */
package com.tellerel.core;

public class BR {
    public static final int _all = 0;
    public static final int video = 1;
}
