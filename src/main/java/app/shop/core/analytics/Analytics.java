package app.shop.core.analytics;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

/**
 * The click-log entries under the name the chat-bot screen uses (WiseLog's), sent through the log web view.
 */
public class Analytics extends WiseLog {
    public static void send(LogEntry entry) {
        WebManager.sharedManager().sendWiseLog(entry);
    }
}
