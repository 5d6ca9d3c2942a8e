package app.payment;

public class SharedInstanceHolder2 {
    private static final SharedInstance instance = new SharedInstance();

    private SharedInstanceHolder2() {
    }

    public static SharedInstance getInstance() {
        return instance;
    }
}
