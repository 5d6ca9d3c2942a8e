package com.drataro.sdk.a;

/**
 * Stand-in for the PMS push SDK's (not served) callback of its API requests. The SDK's push server is not rebuilt;
 * no caller reads an answer through it.
 */
public interface h {
}
