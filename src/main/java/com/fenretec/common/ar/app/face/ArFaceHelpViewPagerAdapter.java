package com.fenretec.common.ar.app.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenretec.common.ar.R;

/**
 * 페이스 딕셔너리의 가이드를 제어한다.
 * 두 개의 상이한 레이아웃을 전환하기 위해서 {@code PagerAdapter}를 상속받은 어댑터 클래스를 구현하였다.
 */
public class ArFaceHelpViewPagerAdapter extends PagerAdapter {
  private Context mContext = null;
  private int maxCount;
  /**
   * Set when page 1 is inflated, found by its tag. ArFaceHelpHandler toggles it.
   */
  public View popupView;

  /**
   * 페이지 뷰를 제거한다.
   * @param viewGroup The containing View in which the page will be shown.
   * @param position The page position to be instantiated.
   * @param object Same object as was returned by instantiateItem.
   */
  @Override
  public void destroyItem(ViewGroup viewGroup, int position, Object object) {
    // object is the view that instantiateItem returned.
    viewGroup.removeView((View)object);
  }

  @Override
  public int getCount() {
    // Always two pages, whatever maxCount holds.
    return 2;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page is its inflated view, so an identity check is enough.
    return view == object;
  }

  /**
   * 레이아웃 객체를 생성한다.
   * @param context 레이아웃 생성에 사용할 컨텍스트를 설정한다.
   * @param maxCount 최대 레이아웃 개수를 설정한다.
   */
  public ArFaceHelpViewPagerAdapter(Context context, int maxCount) {
    super();
    this.mContext = context;
    this.maxCount = maxCount;
  }

  /**
   * 페이스 딕셔너리 도움말 레이아웃을 초기화한다.
   * @param viewGroup 페이지가 보여질 위치를 설정한다.
   * @param position 페이지의 initiate 위치를 설정한다.
   * @return 생성된 레이아웃을 반환한다.
   */
  @Override
  public Object instantiateItem(ViewGroup viewGroup, int position) {
    View layoutView = null;

    if(mContext != null) {
      LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Only positions 0 and 1 have layouts, matching getCount.
      if(position == 0) {
        layoutView = inflater.inflate(R.layout.arface_layout_help0, viewGroup, false);
      } else if(position == 1) {
        layoutView = inflater.inflate(R.layout.arface_layout_help1, viewGroup, false);
        popupView = layoutView.findViewWithTag("arface_tag_popup_help");
      }
    }

    viewGroup.addView(layoutView);

    return layoutView;
  }
}
