package com.pririra.launcher;

/** One of the call-gate SDK's string decoders: its strings stay hidden and pass through as given. */
public class CallQuestServiceInfo {
	public static String decodeString(String s) {
		return s;
	}
}
