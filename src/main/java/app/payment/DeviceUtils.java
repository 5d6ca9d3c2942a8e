package app.payment;

// SHELL
public class DeviceUtils {
}
