package ocs;

/** How the launcher page was opened: by an overlay service's launch intent, or directly. */
public enum LaunchType {
    DIRECT, SERVICE
}
