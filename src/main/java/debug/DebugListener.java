package debug;

/** A debug observer the host may hand to the launcher SDK (LauncherLinker.setDebugListener); it is kept only. */
public interface DebugListener {
}
