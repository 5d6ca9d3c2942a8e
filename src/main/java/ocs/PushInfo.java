package ocs;

// SHELL
public class PushInfo {
}
