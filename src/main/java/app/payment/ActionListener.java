package app.payment;

public interface ActionListener {
    void onAction();
}
