package com.veltania.pushlib;

/**
 * The names the push library's files and server share: the files under the app's private folder and
 * the server paths, relative to the base URL.
 */
public interface PushConst {
    String FILE_REG_ID = "regId.dat";
    String FILE_KIND = "kind.dat";
    String FILE_PUSH_INFO = "push_Info.dat";
    String PATH_DEVICE = "/device/android";
    String PATH_MRC = "/mrc/android";
    String PATH_OPEN = "/open/android";
}
