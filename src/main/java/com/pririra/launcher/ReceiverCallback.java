package com.pririra.launcher;

/** Result of the launcher's push receiver (registration errors -219/-218), handed to the host. */
public interface ReceiverCallback {
	void onResult(int resultCode, String resultMessage);
}
