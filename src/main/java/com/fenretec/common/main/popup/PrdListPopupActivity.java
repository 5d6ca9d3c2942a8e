/*
 * Shows a two-column best-product popup from data passed in the Intent, so nothing is fetched.
 * onCreate reads the serialized f_prd_best_2row_bean under "prdData", sets the title and gives
 * ListenerSectionAdapter one "f_prd_best_2row_item" section built from its list. The bean is kept
 * in popupData so the close button can log its closeGaStr. A TYPE_BANNER_LIST_FINISH event
 * received between onStart and onStop closes the popup without animation.
 */
package com.fenretec.common.main.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.R;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit.bean.prd.f_prd_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 베스트 popup
 * f_prd_best_2row Unit 사용.
 */
public class PrdListPopupActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = PrdListPopupActivity.class.getSimpleName();

	private SectionRecyclerView recyclerView;
	private ListenerSectionAdapter adapter;

	private MyTextView titleText;
	private ImageView closeButton;

	private ArrayList<String> items = new ArrayList<String>();

	/**
	 * Stays null when the "prdData" extra is missing or is not this bean; onClick checks for that
	 * before logging.
	 */
	private f_prd_best_2row_bean popupData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_prdlist_popup);
		overridePendingTransition(0, 0);
		changeStatusColor(false);

		titleText = findViewById(R.id.txtBnrTit);
		closeButton = findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(PrdListPopupActivity.this));

		adapter = new ListenerSectionAdapter(PrdListPopupActivity.this);
		recyclerView.setAdapter(adapter);

		try {
			Intent intent = getIntent();
			if(null != intent) {
				if(intent.hasExtra("prdData")) {
					// The cast throws ClassCastException for any other Serializable. The empty
					// catch then leaves the list unset and the title blank.
					popupData = (f_prd_best_2row_bean) intent.getSerializableExtra("prdData");

					if(null != popupData) {
						//제목
						titleText.setText(!TextUtils.isEmpty(popupData.txtBnrTit) ? popupData.txtBnrTit : "");

						ArrayList<ItemBaseBean> dataList = new ArrayList<>();
						ItemBaseBean itemBaseBean = new ItemBaseBean();
						itemBaseBean.meta = new MetaBean();
						itemBaseBean.data = new ArrayList<>();

						// A single section with two columns; sidInt is the hashCode of the same
						// string as sid.
						itemBaseBean.meta.sid = "f_prd_best_2row_item";
						itemBaseBean.meta.colCnt = "2";
						itemBaseBean.meta.sidInt = "f_prd_best_2row_item".hashCode();

						ArrayList<f_prd_click_best_2row_bean> arrayList = popupData.list;
						// Items are copied only from a non-empty list. The adapter still receives
						// the section with empty data.
						if (null != arrayList && arrayList.size() > 0) {
							itemBaseBean.data.addAll(popupData.list);
						}

						dataList.add(itemBaseBean);
						adapter.setItems(dataList);
						recyclerView.getAdapter().notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onEvent(DataEvent event) {
		super.onEvent(event);
		if (event.type == DataEvent.Type.TYPE_BANNER_LIST_FINISH) {
			closePopup();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		EventBus.getDefault().register(this); // EventBus 등록
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this); //EventBus 해제
	}

	private void closePopup() {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View view) {
		if(R.id.close_btn == view.getId()) {
			// Logging depends only on popupData having been read. Its closeGaStr is passed on
			// without an emptiness check.
			if(null != popupData)
				WebManager.sharedManager().addUnitGaWebLogTracking(popupData.closeGaStr);
			closePopup();
		}
	}
}
