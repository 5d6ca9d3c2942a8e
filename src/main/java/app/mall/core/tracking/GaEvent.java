package app.mall.core.tracking;

import com.fenretec.common.wiselog.WiseLog;

/**
 * The app's log events under the name the live-order screens use: the members are {@link WiseLog}'s.
 */
public class GaEvent extends WiseLog {
}
