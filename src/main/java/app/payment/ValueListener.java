package app.payment;

public interface ValueListener
{
    void onValueChanged(int s);
}
