/*
 * Represents one log record: a name, a numeric type id that getType turns into a short type
 * string, a code with a parallel sell code, and optional data action, event category, event action
 * and product name fields. Each constructor fills a different subset of these fields, and most
 * give the sell code the same value as the code. setCode and setCodeIndex change both codes
 * together, and toString joins the name, type string and codes into one line.
 */
package com.fenretec.common.wiselog;

import android.text.TextUtils;

import com.fenretec.common.util.Logger;

public class LogEntry {
    /**
     * Type ids that getType maps to strings; ids from QLOG upward are public, and the lower ones
     * are visible only inside the package.
     */
    public static final int QLOG = 5;
    public static final int LLOG = 6;
    public static final int MPLOG = 7;
    public static final int OLOG = 8;
    public static final int PLOG = 10;
    public static final int VLOG = 11;
    static final int CLOG = 1;
    static final int SLOG = 2;
    static final int GLOG = 3;
    static final int AILOG = 4;

    private String name;
    private int typeId;
    private String code;
    private String sellCode;
    private String typeLog;
    private String dataAction;
    private String eventCategory;
    private String eventAction;
    private String prName;

    /**
     * The sell code mirrors the code for every type except OLOG, which leaves it null.
     */
    LogEntry(String name, int typeId, String code) {
        this.name = name;
        this.typeId = typeId;
        this.code = code;

        if (typeId != OLOG) {
            this.sellCode = code;
        }
    }

    public String getCode() {
        return code;
    }

    public String getDataAction() {
        return dataAction;
    }

    public String getEventAction() {
        return eventAction;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public String getName() {
        return name;
    }

    public String getPrName() {
        return prName;
    }

    public String getSellCode() {
        return sellCode;
    }

    /**
     * Unknown ids give null, and the constructors that take no type id leave typeId at 0, so
     * entries built with them report a null type.
     */
    public String getType() {
        switch (typeId) {
            case AILOG:
                return "ailog";
            case CLOG:
                return "clog";
            case GLOG:
                return "glog";
            case LLOG:
                return "llog";
            case MPLOG:
                return "mplog";
            case OLOG:
                return "olog";
            case PLOG:
                return "plog";
            case QLOG:
                return "qlog";
            case SLOG:
                return "slog";
            case VLOG:
                return "vlog";
            default:
                return null;
        }
    }

    public String getTypeLog() {
        return typeLog;
    }

    /**
     * Keeps the sell code in step with the code, replacing any earlier difference such as an OLOG
     * entry's null sell code.
     */
    public void setCode(String code) {
        this.code = code;
        this.sellCode = code;
    }

    /**
     * Completes a code that ends in an underscore by appending the index to both codes: code and
     * sell code "btn_" with idx 3 both become "btn_3". A negative index, or a code that is empty
     * or lacks the trailing underscore, is only logged and leaves the entry unchanged.
     */
    public void setCodeIndex(int idx) {
        if (idx < 0) {
            Logger.e("code", "wise setCodeIndex() index is invalid! " + idx);
            return;
        }
        if (idx >= 0) {
            if (!TextUtils.isEmpty(code) && code.endsWith("_")) {
                code += idx;
                sellCode += idx;
            } else {
                Logger.e("Code", "wise Invalid code or index : " + name + ", code = " + code + ", idx = " + idx);
            }
        }
    }

    @Override
    public String toString() {
        // With name "home", type CLOG, code "c1" and sell code "c1", the result is "home : clog :
        // c1 : c1"; a null sell code drops the last part.
        return name + " : " + getType() + " : " + code + (sellCode == null ? "" : " : " + sellCode);
    }

    /**
     * The category becomes the name and the name becomes the code; the sell code is set only when
     * isQ is true.
     */
    public LogEntry(String category, int type, String name, boolean isQ) {
        this.name = category;
        this.typeId = type;
        this.code = name;

        if (isQ) {
            sellCode = name;
        }
    }

    public LogEntry(String name, String category, String code) {
        this.name = name;
        this.typeLog = category;
        this.code = code;
        this.sellCode = code;
    }

    public LogEntry(int type, String code) {
        this.name = code;
        this.typeId = type;
        this.code = code;
        this.sellCode = code;
    }

    public LogEntry(String code) {
        this.name = code;
        this.typeId = CLOG;
        this.code = code;
        this.sellCode = code;
    }

    /**
     * The name is taken from the code, and the first argument is stored as typeLog instead.
     */
    public LogEntry(String name, String code) {
        this.name = code;
        this.typeLog = name;
        this.code = code;
        this.sellCode = code;
    }

    /**
     * Both product forms fix the type to MPLOG and use the product code as both code and sell
     * code.
     */
    public LogEntry(String dataAction, String eventCategory, String eventAction, String prCode) {
        this.dataAction = dataAction;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.typeId = MPLOG;
        this.code = prCode;
        this.sellCode = prCode;
    }

    public LogEntry(String dataAction, String eventCategory, String eventAction, String prName, String prCode) {
        this.dataAction = dataAction;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.typeId = MPLOG;
        this.code = prCode;
        this.sellCode = prCode;
        this.prName = prName;
    }

    public LogEntry(String dataAction, String eventCategory, String eventAction, String prName, String code, int logType) {
        this.dataAction = dataAction;
        this.eventCategory = eventCategory;
        this.eventAction = eventAction;
        this.typeId = logType;
        this.code = code;
        this.sellCode = code;
        this.prName = prName;
    }

    /**
     * Copies the action, category, type, both codes and product name from the given entry.
     */
    public LogEntry(LogEntry logEntry) {
        this.dataAction = logEntry.dataAction;
        this.eventCategory = logEntry.eventCategory;
        this.eventAction = logEntry.eventAction;
        this.typeId = logEntry.typeId;
        this.code = logEntry.code;
        this.sellCode = logEntry.sellCode;
        this.prName = logEntry.prName;
    }
}
