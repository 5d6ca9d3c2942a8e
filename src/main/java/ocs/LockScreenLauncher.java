package ocs;

// SHELL
public class LockScreenLauncher {
}
