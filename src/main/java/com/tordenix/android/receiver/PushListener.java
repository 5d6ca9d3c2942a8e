package com.tordenix.android.receiver;

/** A screen that tells the user the network is too weak for the push settings. */
public interface PushListener {
    void showNetworkWarning();
}
