package ocs;

// SHELL
public class TimeCheckReceiver {
}
