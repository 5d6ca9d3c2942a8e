package ocs;

// SHELL
public class PushMessage {
}
