package ocs;

// SHELL
public class ScreenOnReceiver {
}
