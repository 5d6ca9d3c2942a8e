/*
 * Builds the app's AlertDialog popups as static helpers. They cover version and server pickers,
 * editors for numeric settings, warning notices that can end an activity, and a two-field test
 * input. Every public method first checks EventUtil.isActive on the given context and returns
 * without showing anything when it is false. The settings dialogs prefill their widgets from
 * AppPreferences or AppConfig, write the edited value back in the positive-button handler and,
 * where one is given, notify a listener supplied by the caller. The server and local-server flows
 * end by killing the app's own process, so the running session stops right after the choice is
 * saved.
 */
package com.fenretec.common.view;

import res.AppResources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.search.voice.VoiceResultListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.regex.Pattern;

public class CommonDialog {

	/**
	 * Marker code for introDialog; a selection is saved as the intro test choice only when
	 * testCode equals this value.
	 */
	public static final int INTRO_TEST = 10000;

	private static final String LOG_TAG = "CommonDialog";
	/**
	 * show build version date
	 * 
	 * @param context
	 */
	public static void buildVersionDialog(Context context) {
		if(!EventUtil.isActive(context)) return;
		// The dialog is not cancelable, so the user can only leave through the confirm button; its
		// handler adds nothing to the default dismiss.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
				.setTitle("빌드버전")
				.setMessage("v." + CommonApplication.getAppVersion() + "\n2025.01.21 18:13")
				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				})
				.setCancelable(false);
		alertDialog.create().show();
	}

	// 서버 선택 다이얼로그
	public static void serverDialog(final Context context) {
		// The stored control-server preference holds an index into this array, so inserting or
		// reordering entries changes which server a saved index refers to.
		final CharSequence[] items = { "운영(m.shop.example)", "QA(m.shop.example)", "[STG]", "[STGgnbTest]", "TST", "[STG1]", "TST2", "[STG2]", "TST3", "[STG3]", "TST4", "[STG4]", "TST5", "[STG5]", "TST6", "[STG6]", "MTEST(mtest.shop.example)", "MR", "MTEST2", "LOCAL"};
		// The saved index preselects the matching row; for example, 3 highlights the fourth entry.
		int nCheckedItem = AppPreferences.getInstance(context).get_control_Server();
		if(!EventUtil.isActive(context)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("서버 선택")
				.setSingleChoiceItems(items, nCheckedItem, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The index is saved before any process kill, so the choice survives the
						// termination below.
						AppPreferences.getInstance(context).set_control_Server(which);
						prepareServerSwitch(context);
							// LOCAL is matched by its label rather than its index, so the text
							// must stay exactly as written; this choice opens the address prompt
							// instead of exiting at once.
							if("LOCAL".equals(items[which])){
								openLocalServerDialog(context);
							} else {
								try {
									// Kills the app's own process, which ends the running session
									// right after the new server index is stored.
									android.os.Process.killProcess(android.os.Process.myPid());
								} catch (Exception e) {
									Logger.e(LOG_TAG, e.getMessage());
								}
							}

					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * delay millsec setting popup
	 * 
	 * @param context
	 * @param listener
	 */
	public static void delayDialog(final Context context, final View.OnClickListener listener) {
		if(!EventUtil.isActive(context)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView textView = new TextView(context);
		textView.setText("찜 딜레이 초 변경");
		textView.setBackgroundColor(Color.WHITE);
		textView.setPadding(10, 10, 10, 10);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(20);
		// A plain TextView replaces the standard title so the header can be centered with its own
		// size and colors.
		builder.setCustomTitle(textView);

		final EditText input = new EditText(context);
		builder.setView(input);
		// The field is prefilled from the static AppConfig.DELAY_ZZIM, and the hint suggests
		// millisecond values, with 2000 meaning one second.
		long delay = AppConfig.DELAY_ZZIM;
		input.setText(String.valueOf(delay));
		input.setHint("수치를 입력해주세요 1초 2000");
		builder.setPositiveButton("저장", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// parseLong expects plain digits, so "2000" stores 2000L. The value lives in a
				// static field, so it lasts only as long as the process.
				AppConfig.DELAY_ZZIM = Long.parseLong(input.getText().toString());
				// The listener receives the EditText itself as the clicked view, so it can read
				// the entered text.
				listener.onClick(input);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("취소", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		} });

		builder.show();
	}


	/**
	 * open local server dialog
	 * 
	 * @param context
	 */
	private static void openLocalServerDialog(final Context context){
		// Reached from the LOCAL entry of serverDialog. The address is saved exactly as typed,
		// with no format check, and the process is killed afterwards.
		final EditText input = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("LOCAL 세팅")
				.setMessage("IP를 입력해주세요. ex)x.x.x.x:port")
				.setView(input)
				.setPositiveButton("저장", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AppPreferences.getInstance(context).setLocalServer(input.getText().toString());
						try {
							android.os.Process.killProcess(android.os.Process.myPid());
						} catch (Exception e) {
							Logger.d("CommonDialog", e.getMessage());
						}
					}
				})
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					// Cancel keeps the process alive, but the server index that serverDialog
					// already stored still points at LOCAL.
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		builder.show();
	}

	/**
	 * switch server change setting
	 */
	private static void prepareServerSwitch(final Context context) {
	}

	public static void extensionDialog(Context context) {
		if(!EventUtil.isActive(context)) return;
		// Both the message and the button label come from string resources; pressing the button
		// only dismisses the notice.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setCancelable(false).setMessage(context.getResources().getString(AppResources.StringIds.extension_msg))
				.setPositiveButton(context.getResources().getString(AppResources.StringIds.popup_ok01), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				alertDialog.show();
	}

	/**
	 * 루팅기기 경고 다이얼로그
	 */
	public static void rootingDialog(final Activity activity, Dialog dialog, String msg) {
		if(!EventUtil.isActive(activity)) return;
		if(!activity.isFinishing()) {
				// The dialog parameter is a local copy, and a dialog created here is not handed
				// back to the caller, so passing null builds a new dialog on every call.
				if(dialog == null) {
					dialog = new AlertDialog.Builder(activity).setMessage(msg)
					.setPositiveButton("확인(계속)", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					}).setNegativeButton("취소(종료)", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Only the cancel choice finishes the activity; the confirm choice
							// just dismisses the dialog so the user can continue.
							activity.finish();
						}
					}).setCancelable(false).create();
				}
				try {
				// Showing is skipped when the dialog passed in is already visible, so a reused
				// instance is not shown twice; any failure during show is logged, not thrown.
				if(dialog != null && !dialog.isShowing()) {
					dialog.show();
				}
				} catch(Exception e) {
					Logger.e(LOG_TAG, e.getMessage());
				}
		}
	}

	/**
	 * 확인 시 액티비티를 종료하는 안내 다이얼로그
	 * 
	 * @param activity
	 * @param msg
	 */
	public static void ed(final Activity activity, Dialog dialog, String msg) {
		if(!EventUtil.isActive(activity)) return;

		try {
			// Removes the question that asks whether to keep using the app, since this dialog only
			// offers to exit. If msg is null, the exception is swallowed and msg stays null.
			msg = msg.replace("계속 사용하시겠습니까?", "");
		} catch (Exception e) {
		}
		if(!activity.isFinishing()) {
			if(dialog == null) {
				dialog = new AlertDialog.Builder(activity).setMessage(msg)
				.setPositiveButton("확인(종료)", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The single button finishes the activity, and setCancelable(false) leaves
						// no other way to close the dialog.
						activity.finish();
					}
				}).setCancelable(false).create();
			}
			try {
			// Activity state is checked again right before show.
			if(dialog != null && !dialog.isShowing() && EventUtil.isActive(activity)) {
				dialog.show();
			}

			} catch(Exception e) {
				Logger.e(LOG_TAG, e.getMessage());
			}
		}
	}

	public static void nshcTestDialog(Context context, final VoiceResultListener listener) {
		if(!EventUtil.isActive(context)) return;
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// The filter receives only the newly inserted chunk, which must be "A" followed by
				// at least one letter or digit. For example, typing a single "b" is replaced by an
				// empty string and dropped.
				Pattern ps = Pattern.compile("A[a-zA-Z0-9]+$");
				if (!ps.matcher(source).matches()) {
					return "";
				}
				return source;
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		TextView textView = new TextView(context);
		textView.setText("NSHC 팝업 테스트");
		textView.setBackgroundColor(Color.WHITE);
		textView.setPadding(10, 10, 10, 10);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(20);
		builder.setCustomTitle(textView);


		final EditText input1 = new EditText(context);
		final EditText input2 = new EditText(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(input1);
		layout.addView(input2);

		builder.setView(layout);

		input1.setText("00004000");
		input1.setHint("감지 코드");
		// setRawInputType only requests a numeric keyboard; it installs no key listener, so input
		// is not limited to digits.
		input1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		input2.setText("TEST_NSHC");
		// The prefill above is set before this filter is attached, so the filter does not check
		// it.
		input2.setFilters(new InputFilter[]{ filter });
		input2.setHint("감지 이유");

		builder.setPositiveButton("실행", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Joins the two fields as code:reason, so 00004000 and Abc become "00004000:Abc",
				// and passes the result through the listener's voice-result callback.
				String msg = input1.getText().toString() + ":" + input2.getText().toString();
				listener.onVoiceRecognized(msg);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("취소", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		} });

		builder.show();
	}

	public static void introDialog(final Activity activity, final int testCode) {
		final CharSequence[] items = { "RELEASE", "TEST" };
		// The stored index preselects RELEASE at 0 or TEST at 1.
		int indexOfPosition = AppPreferences.getInstance(activity).getIntroTest();
		if(testCode == CommonDialog.INTRO_TEST) {
			indexOfPosition = AppPreferences.getInstance(activity).getIntroTest();
		}

		if(!EventUtil.isActive(activity)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("인트로 URL 선택").setSingleChoiceItems(items, indexOfPosition, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The tapped index is saved only when testCode is INTRO_TEST, but the activity
				// finishes after any tap.
				if(testCode == CommonDialog.INTRO_TEST) {
					AppPreferences.getInstance(activity).setIntroTest(which);
				}
				activity.finish();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

	public static void voiceInputDialog(final Context context, final View.OnClickListener listener) {
		if(!EventUtil.isActive(context)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		TextView textView = new TextView(context);
		textView.setText("인트로 에니메이션 노출 조정");
		textView.setBackgroundColor(Color.WHITE);
		textView.setPadding(10, 10, 10, 10);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(20);
		builder.setCustomTitle(textView);
	
		final EditText input = new EditText(context);
		builder.setView(input);
		// The duration is stored as a string; a missing or empty value falls back to "200".
		String duration = AppPreferences.getInstance(context).getStringRegistry("PREF_ANIMATION_DURATION");
		if(TextUtils.isEmpty(duration)) {
			duration = "200";
		}
		input.setText(duration);
		input.setHint("수치를 입력해주세요 (default 200)");
		builder.setPositiveButton("저장", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The text is stored as typed, without parsing, so even an empty field is saved;
				// the listener then receives the EditText.
				AppPreferences.getInstance(context).setStringRegistry("PREF_ANIMATION_DURATION", input.getText().toString());
				listener.onClick(input);
				dialog.dismiss();
			}
		});
	
		builder.setNegativeButton("취소", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		} });

		builder.show();
	}

	public static void setBdctRefreshDialog(final Context context) {
		if(!EventUtil.isActive(context)) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		LinearLayout outerLayout = new LinearLayout(context);
		outerLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The outer LinearLayout is passed as the parent with attach set to false, so the inflated
		// view gets LinearLayout layout params before it is added.
		View view = inflater.inflate(
				AppResources.LayoutIds.layout_bdct_refresh_set, outerLayout, false);
		outerLayout.addView(view);

		final RadioButton y = view.findViewById(AppResources.ViewIds.useY);
		final RadioButton n = view.findViewById(AppResources.ViewIds.useN);
		final EditText refresh_cnt = view.findViewById(AppResources.ViewIds.refresh_cnt);
		final EditText refresh_cycle =  view.findViewById(AppResources.ViewIds.refresh_cycle);
		// When nothing is stored, the defaults are a count of 3, a cycle of 30 and an enabled flag
		// of N.
		refresh_cnt.setText(AppPreferences.getInstance(context).getStringRegistry("PREF_REFRESH_CNT", "3"));
		refresh_cycle.setText(AppPreferences.getInstance(context).getStringRegistry("PREF_REFRESH_CYCLE", "30"));
		// Only Y, in any letter case, checks the Y button; any other stored value checks N.
		if(AppPreferences.getInstance(context).getStringRegistry("PREF_REFRESH_YN", "N").equalsIgnoreCase("Y")) {
			y.setChecked(true);
		} else {
			n.setChecked(true);
		}

		builder.setView(outerLayout);
		builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String refresh_cnt_val = refresh_cnt.getText().toString();
				String refresh_cycle_val = refresh_cycle.getText().toString();

				// All three values are written back as strings. The toast then asks the user to
				// refresh the tab that shows the integrated on-air module.
				AppPreferences.getInstance(context).setStringRegistry("PREF_REFRESH_YN", y.isChecked()? "Y": "N");
				AppPreferences.getInstance(context).setStringRegistry("PREF_REFRESH_CNT", refresh_cnt_val);
				AppPreferences.getInstance(context).setStringRegistry("PREF_REFRESH_CYCLE", refresh_cycle_val);
				Toast.makeText(context, "온에어 통합 모듈 노출 중인 탭을 새로고침 해주세요.", Toast.LENGTH_SHORT).show();
			}
		});

		builder.show();
	}
}
