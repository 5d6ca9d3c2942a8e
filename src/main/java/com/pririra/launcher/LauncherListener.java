package com.pririra.launcher;

/** The host app's receiver of the launcher's results (code and message), e.g. -240: refresh the push token. */
public interface LauncherListener {
	void recvLauncherResult(int resultCode, String resultMessage);
}
