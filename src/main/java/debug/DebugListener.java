package debug;

/** The host's debug hook, handed to the launcher by LauncherLinker.setDebugListener. */
public interface DebugListener {
}
