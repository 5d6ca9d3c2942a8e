package app.payment;

public class EventBus2Holder
{
    private EventBus2Holder()
    {};

    private static final EventBus2 INSTANCE = new EventBus2();

    public static EventBus2 getInstance()
    {
        return INSTANCE;
    }
}
