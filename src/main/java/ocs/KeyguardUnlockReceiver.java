package ocs;

// SHELL
public class KeyguardUnlockReceiver {
}
