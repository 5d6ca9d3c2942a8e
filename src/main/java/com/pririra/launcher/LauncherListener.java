package com.pririra.launcher;

/** The host's receiver of the launcher SDK's results (a code, negative for errors, and a message). */
public interface LauncherListener {
    void recvLauncherResult(int resultCode, String resultMessage);
}
