/*
 * Highlight variant that adds nothing to the replay bean it extends.
 */
package com.fenretec.common.unit_new.bean.vd;

public class f_n_vd_highlight_bean extends f_n_vd_replay_bean {
}
