package ocs;

/** How the launcher page was opened: by the app, or by one of the launcher's services with its launch intent. */
public enum LaunchType {
    APP,
    SERVICE
}
