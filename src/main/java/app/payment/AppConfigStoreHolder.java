package app.payment;

public class AppConfigStoreHolder
{
    private AppConfigStoreHolder()
    {};

    private static final AppConfigStore INSTANCE = new AppConfigStore();

    public static AppConfigStore getInstance()
    {
        return INSTANCE;
    }
}
