package app.payment;

/** The option bits of a call-quest service (CallQuestServiceData.parseFlags); the last three ask for an alert. */
public final class ServiceFlags {
    private ServiceFlags() {
    }

    public static final byte NONE = 0;
    public static final byte FIRST_OPTION = 1;
    public static final byte SECOND_OPTION = 1 << 1;
    public static final byte THIRD_OPTION = 1 << 2;
    public static final byte FOURTH_OPTION = 1 << 3;
    public static final byte FIFTH_OPTION = 1 << 4;
    public static final byte SIXTH_OPTION = 1 << 5;
    public static final byte PRIMARY_ALERT_FLAG = FOURTH_OPTION;
    public static final byte SECONDARY_ALERT_FLAG = FIFTH_OPTION;
    public static final byte TERTIARY_ALERT_FLAG = SIXTH_OPTION;
}
