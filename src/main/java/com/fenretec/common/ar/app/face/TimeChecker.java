/*
 * Records a wall-clock start time with a tag, then an end time, in shared static fields; end minus
 * start gives elapsed milliseconds.
 */
package com.fenretec.common.ar.app.face;

public class TimeChecker {
    static long start = 0;
    static long end = 0;
    static String tag;
    public static void start(String string) {
        start = System.currentTimeMillis();
        tag = string;
    }
    public static void end() {
        end = System.currentTimeMillis();
    }
}
