/*
 * Search screen that returns a search URL to the activity that started it. Recent words come from
 * shared preferences as one joined string; popular and autocomplete words are fetched on a
 * background thread and parsed from JSON into adapters. Picking or typing a word builds a URL,
 * puts it in the result under "search_url" and finishes. The static helpers let the handler,
 * listeners and runnables, which get only the activity instance, reach its private methods.
 * recentWords and wordSaveOn are the shared state that the list view, the bottom buttons and the
 * stored string follow.
 */
package com.tordenix.android.lottewebview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinotix.app.search.adapter.AutoWordAdapter;
import com.prinotix.app.search.adapter.PopularWordAdapter;
import com.prinotix.app.search.adapter.RecentWordAdapter;
import com.prinotix.app.search.model.AutoWord;
import com.prinotix.app.search.model.PopularWord;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The result is delivered through setResult(-1, ...), which is RESULT_OK, with the full URL in the
 * "search_url" extra; the caller never sees the bare keyword.
 */
public class SearchActivity extends Activity
{
	private ImageView latelyBackground;
	/**
	 * Static and empty until onCreate copies MainApplication.baseUrl into it, so the URL fields
	 * are relative paths until that point.
	 */
	private static String serverUrl = "";
	private ListView latelyListView;
	private ListView popularListView;
	private ListView autoWordListView;
	private TextView autoWordEmptyText;
	private LinearLayout latelyLayout;
	private LinearLayout popularLayout;
	private ImageButton deleteAllButton;
	private ImageButton closeButton;
	private ImageView popularBackground;
	private ImageView latelyTab;
	private ImageView popularTab;
	ImageButton speechButton;
	HorizontalScrollView scrollView;
	private ImageButton clearButton;
	private ImageButton saveToggleButton;
	private ImageView autoWordBackground;
	private ImageView bottomLine;
	/**
	 * Static reference set in onCreate and cleared again in onDestroy.
	 */
	private static MainApplication application = null;
	private SharedPreferences searchPrefs = null;
	ArrayList<String> recentWords = null;
	ArrayList<PopularWord> popularWords = null;
	ArrayList<AutoWord> autoWords = null;
	RecentWordAdapter latelyAdapter;
	PopularWordAdapter popularAdapter;
	AutoWordAdapter autoWordAdapter;
	Context context;
	Animation speechAnimation;
	LinearLayout latelyPanel;
	LinearLayout autoWordPanel;
	EditText searchBox = null;
	ConfigStore settingsManager;
	/**
	 * Read from ConfigStore in onCreate; while true, recent words are cleared and the recent list
	 * stays hidden behind the "nosaveword" background.
	 */
	boolean wordSaveOn = false;
	/**
	 * Together with baseHeight this is the 720:632 ratio that getPanelWidth applies as a fixed
	 * factor.
	 */
	private final int baseWidth = 720;
	private final int baseHeight = 632;
	String popularWordUrl;
	String autoWordUrl;
	private String searchUrlPrefix;
	String searchUrlSuffix;
	private String searchUrlTail = "";
	private final int tabLatelyValue;
	private final int tabPopularValue;
	private final String searchWordKeyName;
	private final int maxRecentWords;
	/**
	 * Set by switchTab just before the delayed tab scroll: the scroll view's right edge for the
	 * popular tab, 0 for the recent tab.
	 */
	int savedScrollX = 0;
	int resultFlag = 0;
	Handler handler;

	/**
	 * The paths are relative here; onCreate prepends the base URL to popularWordUrl, autoWordUrl
	 * and searchUrlPrefix only, so searchUrlSuffix and searchUrlTail stay plain query fragments.
	 */
	public SearchActivity()
	{
		this.popularWordUrl = "/search/ark/ark_trans_popularity.jsp?target=popword&collection=_ALL_&range=day&datatype=json";
		this.autoWordUrl = "/search/ark/ark_trans.jsp?query=";
		this.searchUrlSuffix = "&convert=fw&charset=UTF-8&target=total&datatype=json";
		this.searchUrlPrefix = "/search/searchMain.lotte?headerQuery=";
		this.searchUrlTail = "&glog=14102_1&goodsViewCnt=20&mallCode=ALL&cateDepth=1&cateExDepth=1&searchBnrReturnUrl=&searchBnrTitle=";

		this.tabLatelyValue = 1;
		this.tabPopularValue = 2;
		this.searchWordKeyName = "searchwordkey";
		this.maxRecentWords = 19;

		this.handler = new SearchHandler(this);
	}

	/**
	 * Package-level static forwarders give code that only holds an activity reference a way to
	 * call the private instance methods.
	 */
	static void doSubmitSearch(SearchActivity activity, String keyword)
	{
		activity.submitSearch(keyword);
	}

	static void doSwitchTab(SearchActivity activity, boolean isNow)
	{
		activity.switchTab(isNow);
	}

	static void startDataLoad(SearchActivity activity)
	{
		activity.loadData(2);
	}

	static void doSetWordSaveMode(SearchActivity activity, boolean isSaving)
	{
		activity.setWordSaveMode(isSaving);
	}

	/**
	 * Passing 2 hides the popular list and shows its background image; any value other than 1 does
	 * the same.
	 */
	static void showPopularBackground(SearchActivity activity)
	{
		activity.setPopularVisible(2);
	}

	/**
	 * Passing 3 falls into the last branch of setAutoWordState, showing only the background image.
	 */
	static void showAutoWordBackground(SearchActivity activity)
	{
		activity.setAutoWordState(3);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the static application reference so it is not left set after this activity is
		// destroyed.
		application = null;
		this.context = null;
		if (this.speechAnimation != null)
		{
			this.speechAnimation = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Slides this screen in from the right; finish plays the mirrored animation on the way
		// out.
		overridePendingTransition(R.anim.ojh_slide_in_right, R.anim.ojh_slide_out_left);

		application = (MainApplication)getApplicationContext();
		// Must run before the concatenations below; otherwise the URLs would keep only their
		// relative paths.
		serverUrl = MainApplication.baseUrl;

		setContentView(R.layout.searchactivity_layout);
		this.context = this;
		this.searchPrefs = this.context.getSharedPreferences("LOTTEHOMESHOPPING", 0);

		this.latelyAdapter = new RecentWordAdapter(this.context);
		this.popularAdapter = new PopularWordAdapter(this.context);
		this.autoWordAdapter = new AutoWordAdapter(this.context);

		this.settingsManager = ConfigStore.getInstance(this.context);
		this.wordSaveOn = this.settingsManager.getSearchWordSaveMode();

		// Each new instance starts from the constructor's relative paths, so the base URL is
		// prepended exactly once per activity.
		this.popularWordUrl = (serverUrl + this.popularWordUrl);
		this.autoWordUrl = (serverUrl + this.autoWordUrl);
		this.searchUrlPrefix = (serverUrl + this.searchUrlPrefix);

		this.recentWords = new ArrayList();

		// recent words are stored as one string joined with a separator
		String wordStr = this.searchPrefs.getString("searchwordkey", "");
		// On an empty stored string TextUtils.split returns an empty array, giving an empty list.
		// The copy into a new ArrayList matters because Arrays.asList is fixed-size and the later
		// add(0, ...) and remove calls would throw on it.
		this.recentWords = new ArrayList(Arrays.asList(TextUtils.split(wordStr, "‚‗‚")));
		this.latelyAdapter.setData(this.recentWords);

		this.latelyPanel = ((LinearLayout)findViewById(R.id.lately_ingi_Layout));
		this.autoWordPanel = ((LinearLayout)findViewById(R.id.autowordbacklayout));

		this.searchBox = ((EditText)findViewById(R.id.search_box));
		this.clearButton = ((ImageButton)findViewById(R.id.text_ClearBtn));
		this.scrollView = ((HorizontalScrollView)findViewById(R.id.hsview));

		this.latelyLayout = ((LinearLayout)findViewById(R.id.lately_Linearlayout));
		this.latelyListView = ((ListView)findViewById(R.id.lately_listview));
		this.latelyBackground = ((ImageView)findViewById(R.id.listview_bg));
		this.popularLayout = ((LinearLayout)findViewById(R.id.ingi_LinearLayout));
		this.popularListView = ((ListView)findViewById(R.id.listview2));
		this.popularBackground = ((ImageView)findViewById(R.id.listview2_bg));
		this.autoWordListView = ((ListView)findViewById(R.id.listview3));
		this.autoWordBackground = ((ImageView)findViewById(R.id.listview3_bg));
		this.autoWordEmptyText = ((TextView)findViewById(R.id.listview3_TextView));

		this.latelyTab = ((ImageView)findViewById(R.id.top_latelybtn));
		// The recent-words tab starts selected, matching switchTab(false).
		this.latelyTab.setSelected(true);

		this.popularTab = ((ImageView)findViewById(R.id.top_ingibtn));
		this.saveToggleButton = ((ImageButton)findViewById(R.id.bottom_wordonoffbtn));
		this.bottomLine = ((ImageView)findViewById(R.id.bottom_linebar));
		this.deleteAllButton = ((ImageButton)findViewById(R.id.bottom_delbtn));
		this.closeButton = ((ImageButton)findViewById(R.id.bottom_lately_closebtn));
		this.speechButton = ((ImageButton)findViewById(R.id.sstbtn));

		// Any value other than 1 hides the clear button, so it starts hidden.
		setClearButtonVisible(2);

		// updateLatelyView already hides the list when wordSaveOn is true, so the clearing that
		// setWordSaveMode may do next needs no second refresh here.
		updateLatelyView();
		setWordSaveMode(this.wordSaveOn);

		this.searchBox.addTextChangedListener(new SearchTextWatcher(this));

		this.searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));

		this.scrollView.setOnTouchListener(new ScrollTouchListener(this));

		// Starts the mode-1 load on a new thread; the adapters are attached right after, and the
		// parse methods fill them when data arrives.
		loadData(1);

		this.latelyListView.setAdapter(this.latelyAdapter);
		this.popularListView.setAdapter(this.popularAdapter);
		this.autoWordListView.setAdapter(this.autoWordAdapter);

		this.handler.sendEmptyMessage(1009);

		// A missing or empty "searchString" extra leaves the box untouched, because setSearchText
		// returns early.
		String searchWordStr = getIntent().getStringExtra("searchString");
		setSearchText(searchWordStr);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Runs on both focus gain and focus loss, resizing the recent and popular panels to the
		// same computed width each time.
		LinearLayout.LayoutParams lately_params = (LinearLayout.LayoutParams)this.latelyLayout.getLayoutParams();
		lately_params.width = getPanelWidth();

		this.latelyLayout.setLayoutParams(lately_params);

		LinearLayout.LayoutParams popular_params = (LinearLayout.LayoutParams)this.popularLayout.getLayoutParams();
		popular_params.width = getPanelWidth();

		this.popularLayout.setLayoutParams(popular_params);
	}

	/**
	 * The factor is 632/720. For a 1000-pixel-wide display the product is about 877.8, and the int
	 * cast truncates it to 877.
	 */
	private int getPanelWidth()
	{
		Display display = getWindowManager().getDefaultDisplay();

		int width = display.getWidth();

		// panel width is 632/720 of the screen width
		return (int)(0.87777776F * width);
	}

	/**
	 * Each call starts its own thread running DataLoadRunnable with the given mode.
	 */
	private void loadData(final int mode)
	{
		new Thread(new DataLoadRunnable(this, mode)).start();
	}

	/**
	 * 0 is View.VISIBLE and 8 is View.GONE. State 1 shows the list; every other value shows the
	 * background image.
	 */
	private void setPopularVisible(int state)
	{
		if (state == 1)
		{
			this.popularListView.setVisibility(0);
			this.popularBackground.setVisibility(8);
		}
		else
		{
			this.popularListView.setVisibility(8);
			this.popularBackground.setVisibility(0);
		}
	}

	/**
	 * State 1 shows the "no results" text, state 2 the list, and any other value only the
	 * background image.
	 */
	private void setAutoWordState(int state)
	{
		if (state == 1)
		{
			this.autoWordEmptyText.setVisibility(0);
			this.autoWordListView.setVisibility(8);
			this.autoWordBackground.setVisibility(8);
		}
		else if (state == 2)
		{
			this.autoWordEmptyText.setVisibility(8);
			this.autoWordListView.setVisibility(0);
			this.autoWordBackground.setVisibility(8);
		}
		else
		{
			this.autoWordEmptyText.setVisibility(8);
			this.autoWordListView.setVisibility(8);
			this.autoWordBackground.setVisibility(0);
		}
	}

	/**
	 * Dispatches on the clicked view's id. Row views carry their list position as an Integer tag,
	 * and an index out of range is ignored, so a click on a stale row does nothing.
	 */
	public void onSearchClickMenu(View v)
	{
		int id = v.getId();
		switch (id)
		{
		case R.id.autoword_text:
			int position_1 = ((Integer)v.getTag()).intValue();
			try
			{
				String word = this.autoWords.get(position_1).getKeyword();
				if ((word != null) && (word.length() > 0))
				{
					submitSearch(word);
				}
			}
			catch (IndexOutOfBoundsException e) {}
			break;
		case R.id.ingi_text:
			int position = ((Integer)v.getTag()).intValue();
			try
			{
				String word = this.popularWords.get(position).getContent();
				if ((word != null) && (word.length() > 0))
				{
					submitSearch(word);
				}
			}
			catch (IndexOutOfBoundsException e) {}
			break;
		case R.id.linktext_btn:
			int pos = ((Integer)v.getTag()).intValue();
			try
			{
				// Copies the suggestion into the search box without searching, so the user can
				// edit it first.
				setSearchText(this.autoWords.get(pos).getKeyword());
			}
			catch (IndexOutOfBoundsException e) {}
			break;
		case R.id.line_textview:
			int index = ((Integer)v.getTag()).intValue();
			try
			{
				String word_lately = this.recentWords.get(index);
				if ((word_lately != null) && (word_lately.length() > 0))
				{
					// Builds the URL directly instead of going through submitSearch, so the recent
					// list is neither reordered nor saved again.
					String searchUrl = this.searchUrlPrefix + word_lately + this.searchUrlTail;

					Intent resultIntent = new Intent();
					resultIntent.putExtra("search_url", searchUrl);
					setResult(-1, resultIntent);
					finish();
				}
			}
			catch (IndexOutOfBoundsException e_1) {}
			break;
		case R.id.line_button:
			int index_2 = ((Integer)v.getTag()).intValue();
			try
			{
				// The removal is persisted and the view refreshed, so removing the last word
				// brings back the "noword" background and hides delete-all.
				this.recentWords.remove(index_2);
				this.latelyAdapter.setData(this.recentWords);
				saveWords(this.recentWords);

				updateLatelyView();
			}
			catch (IndexOutOfBoundsException e_2) {}
			break;
		case R.id.text_ClearBtn:
			this.searchBox.setText("");
			this.searchBox.setHint(R.string.search_edittext_hint);
			break;
		case R.id.search_btn:
			// Input that is empty after trimming, such as only spaces, shows the prompt dialog
			// instead of searching.
			String keyword = this.searchBox.getText().toString().trim();
			if ((keyword != null) && (keyword.length() > 0))
			{
				submitSearch(keyword);
			}
			else
			{
				showEmptyInputDialog();
			}
			break;
		case R.id.sstbtn:
			// Request code 1006 is what onActivityResult checks. If starting the recognizer
			// throws, for example because no activity handles the action, a failure dialog is
			// shown instead.
			this.speechButton.setAnimation(null);
			try
			{
				Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");

				intent.putExtra("calling_package", getPackageName());

				intent.putExtra("android.speech.extra.LANGUAGE", "ko-KR");
				intent.putExtra("android.speech.extra.PROMPT", getString(R.string.sst_string));

				startActivityForResult(intent, 1006);
			}
			catch (Exception e_3)
			{
				e_3.printStackTrace();
				AlertDialog dialog = new AlertDialog.Builder(this.context).setMessage(getString(R.string.sst_fail_msg)).setPositiveButton(getString(R.string.popup_ok01), new SpeechFailDialogListener(this)).setCancelable(false).create();

				dialog.show();
			}

			break;

		case R.id.top_latelybtn:
			switchTab(false);
			break;

		case R.id.top_ingibtn:
			switchTab(true);
			break;

		case R.id.bottom_wordonoffbtn:
			// The message is chosen from the current wordSaveOn value before the dialog's
			// listeners act on it.
			if (this.wordSaveOn) {
				showConfirmDialog(getString(R.string.search_lately_saveapp));
			}
			else {
				showConfirmDialog(getString(R.string.search_lately_nonesaveapp));
			}
			break;
		case R.id.bottom_delbtn:
			AlertDialog dialog_1 = new AlertDialog.Builder(this.context).setMessage(getString(R.string.search_all_del_str)).setPositiveButton(getString(R.string.popup_ok01), new DeleteAllOkListener(this)).setNegativeButton(getString(R.string.popup_cancel01), new DeleteAllCancelListener(this)).setCancelable(false).create();

			dialog_1.show();

			break;
		case R.id.bottom_lately_closebtn:
		case R.id.bottom_closebtn2:
		case R.id.bottom_closebtn3:
			// Hides the soft keyboard before closing; finish hides it as well.
			InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
			imm.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
			finish();
		}
	}

	final void setClearButtonVisible(int visible)
	{
		if (visible == 1)
		{
			this.clearButton.setVisibility(0);
		}
		else
		{
			this.clearButton.setVisibility(8);
		}
	}

	/**
	 * true selects the popular tab and hides the close button, false returns to the recent tab and
	 * shows it. The scroll runs 150 ms later through TabScrollRunnable, after savedScrollX has
	 * been set.
	 */
	private void switchTab(boolean isNow)
	{
		if (isNow)
		{
			this.savedScrollX = this.scrollView.getRight();
			setTabSelected(false);
			this.closeButton.setVisibility(8);
		}
		else {
			this.savedScrollX = 0;
			setTabSelected(true);
			this.closeButton.setVisibility(0);
		}
		this.scrollView.postDelayed(new TabScrollRunnable(this), 150L);
	}

	/**
	 * Caps the list before inserting. With 20 words, index 19 is dropped and the new word goes to
	 * index 0, leaving 20 again. Duplicates are not removed, so searching the same word twice
	 * lists it twice. The keyword goes into the URL unchanged.
	 */
	private void submitSearch(String keyword)
	{
		if (this.recentWords.size() > 19)
		{
			this.recentWords.remove(19);
		}
		this.recentWords.add(0, keyword);
		this.latelyAdapter.setData(this.recentWords);
		saveWords(this.recentWords);

		String searchUrl = this.searchUrlPrefix + keyword + this.searchUrlTail;

		Intent resultIntent = new Intent();
		resultIntent.putExtra("search_url", searchUrl);
		setResult(-1, resultIntent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if ((requestCode == 1006) && (resultCode == -1))
		{
			ArrayList<String> matches = new ArrayList();
			// Only the first recognition match is used; it fills the box but does not start a
			// search.
			matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
			if ((matches != null) && (matches.size() > 0))
			{
				setSearchText(matches.get(0));
			}
		}
	}

	/**
	 * Null or empty input is ignored; otherwise the caret is placed at the end of the new text.
	 */
	private void setSearchText(String word)
	{
		if ((word == null) || (word.length() == 0))
		{
			return;
		}
		this.searchBox.setText(word);
		this.searchBox.setSelection(word.length());
	}

	/**
	 * Three display cases: saving turned off (wordSaveOn true) shows the "nosaveword" image, an
	 * empty list shows the "noword" image, otherwise the list shows. The delete-all button and its
	 * line appear only when wordSaveOn is false and at least one word exists.
	 */
	final void updateLatelyView()
	{
		if (this.wordSaveOn)
		{
			this.latelyBackground.setBackgroundResource(R.drawable.search_listview_bg_nosaveword);
			this.latelyBackground.setVisibility(0);
			this.latelyListView.setVisibility(8);
		}
		else if (this.recentWords.size() == 0)
		{
			this.latelyBackground.setBackgroundResource(R.drawable.search_listview_bg_noword);
			this.latelyBackground.setVisibility(0);
			this.latelyListView.setVisibility(8);
		}
		else
		{
			this.latelyBackground.setVisibility(8);
			this.latelyListView.setVisibility(0);
		}

		if ((!this.wordSaveOn) && (this.recentWords.size() > 0))
		{
			this.deleteAllButton.setVisibility(0);
			this.bottomLine.setVisibility(0);
		}
		else
		{
			this.bottomLine.setVisibility(8);
			this.deleteAllButton.setVisibility(8);
		}
	}

	/**
	 * When true, clears the in-memory list, the adapter and the stored key; the list view itself
	 * is not refreshed here.
	 */
	private void setWordSaveMode(boolean isSaving)
	{
		if (isSaving)
		{
			this.saveToggleButton.setBackgroundResource(R.drawable.search_wordsave_on);
			if (this.recentWords.size() > 0)
			{
				this.recentWords.clear();
				this.latelyAdapter.setData(this.recentWords);

				clearSavedWords();
			}
		}
		else
		{
			this.saveToggleButton.setBackgroundResource(R.drawable.search_wordsave_off);
		}
	}

	private void setTabSelected(boolean isLatelySelected)
	{
		if (isLatelySelected)
		{
			this.latelyTab.setSelected(true);
			this.popularTab.setSelected(false);
		}
		else
		{
			this.latelyTab.setSelected(false);
			this.popularTab.setSelected(true);
		}
	}

	/**
	 * The same Ok/Cancel listeners are used for either message; only the text differs.
	 */
	private void showConfirmDialog(String message)
	{
		AlertDialog dialog = new AlertDialog.Builder(this.context).setMessage(message).setPositiveButton(getString(R.string.popup_ok01), new WordSaveOkListener(this)).setNegativeButton(getString(R.string.popup_cancel01), new WordSaveCancelListener(this)).setCancelable(false).create();

		dialog.show();
	}

	final void showEmptyInputDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(this.context).setMessage(getString(R.string.search_input_string)).setPositiveButton(getString(R.string.popup_ok01), new EmptyInputOkListener(this)).setCancelable(false).create();

		dialog.show();
	}

	@Override
	public void finish()
	{
		// overridePendingTransition takes effect only when called right after finish, which is why
		// it follows super.finish here.
		super.finish();

		InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
		imm.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
		overridePendingTransition(R.anim.ojh_slide_in_left, R.anim.ojh_slide_out_right);
	}

	/**
	 * Joins the words with the separator and writes them asynchronously with apply. A word that
	 * itself contains the separator would load back as two words.
	 */
	private void saveWords(ArrayList<String> dataList)
	{
		String[] array = dataList.toArray(new String[dataList.size()]);
		this.searchPrefs.edit().putString("searchwordkey", TextUtils.join("‚‗‚", array)).apply();
	}

	/**
	 * Removes the key with a synchronous commit, so a later read sees no stored words.
	 */
	final void clearSavedWords()
	{
		SharedPreferences.Editor editor = this.searchPrefs.edit();
		editor.remove("searchwordkey");
		editor.commit();
	}

	/**
	 * Mode 1 shows the autocomplete panel in place of the recent and popular panel; any other
	 * value restores that panel.
	 */
	static void setAutoWordPanelMode(SearchActivity activity, int mode)
	{
		if (mode == 1)
		{
			activity.autoWordPanel.setVisibility(0);
			activity.latelyPanel.setVisibility(8);
		}
		else
		{
			activity.latelyPanel.setVisibility(0);
			activity.autoWordPanel.setVisibility(8);
		}
	}

	/**
	 * Expects {"result":[{"items":[{"keyword":...}]}]} and starts from a fresh list on each call.
	 * An empty "result" array shows the "no results" text. A non-empty one whose item arrays are
	 * all empty still shows the now-empty list. Any parse exception shows the background image.
	 */
	static void parseAutoWords(SearchActivity activity, String json)
	{
		try
		{
			activity.autoWords = new ArrayList<>();
			JSONArray resultArray = new JSONObject(json).getJSONArray("result");
			if (resultArray.length() == 0)
			{
				activity.setAutoWordState(1);
			}
			else
			{
				for (int i = 0; i < resultArray.length(); i++)
				{
					JSONArray items = resultArray.getJSONObject(i).getJSONArray("items");
					for (int j = 0; j < items.length(); j++)
					{
						String keyword = items.getJSONObject(j).getString("keyword");
						activity.autoWords.add(new AutoWord(keyword));
					}
				}
				activity.autoWordAdapter.setData(activity.autoWords);
				activity.setAutoWordState(2);
			}
		}
		catch (Exception e)
		{
			Log.i("DEV", "\uc790\ub3d9\uc644\uc131 J.P.E = " + e.getMessage());
			e.printStackTrace();
			activity.setAutoWordState(3);
		}
	}

	/**
	 * Expects {"Data":{"Query":[{"id","content","updown"}]}}. An empty Query array still shows the
	 * list, now empty, while a missing key anywhere jumps to the catch and shows the background
	 * image.
	 */
	static void parsePopularWords(SearchActivity activity, String json)
	{
		try
		{
			activity.popularWords = new ArrayList<>();
			JSONArray queryArray = new JSONObject(json).getJSONObject("Data").getJSONArray("Query");
			for (int i = 0; i < queryArray.length(); i++)
			{
				JSONObject item = queryArray.getJSONObject(i);
				String wordId = item.getString("id");
				String content = item.getString("content");
				String updown = item.getString("updown");
				activity.popularWords.add(new PopularWord(wordId, content, updown));
			}
			activity.popularAdapter.setData(activity.popularWords);
			activity.setPopularVisible(1);
		}
		catch (Exception e)
		{
			Log.i("DEV", "\uc778\uae30 \uac80\uc0c9\uc5b4 J.P.E = " + e.getMessage());
			e.printStackTrace();
			activity.setPopularVisible(2);
		}
	}
}
