package app.payment;

import static app.payment.StringDecoder.decode;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient {
    public final PaymentWebClient host;

    public ConsoleLogChromeClient(PaymentWebClient client) {
        this.host = client;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logging.Logger.d(decode(""),
                decode("")
                        + consoleMessage.message()
                        + decode("")
                        + consoleMessage.lineNumber()
                        + decode("")
                        + consoleMessage.sourceId()
        );
        return true;
    }
}
