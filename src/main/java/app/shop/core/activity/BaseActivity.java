package app.shop.core.activity;

/**
 * The activity base under the name the chat-bot and voice-order screens use: the app's BaseActivity.
 */
public class BaseActivity extends com.fenretec.common.base.BaseActivity {
}
