package com.fenretec.common.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_new;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_new_header;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

/**
 * Draws one shared header view over a horizontal list. The header is pinned at startOffset and
 * pushed left when the next section arrives. Only the f_prd_total_bdct_new type gets a header; for
 * any other type nothing is drawn.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private String tag = "HorizontalStickyItemDecoration";

    public interface HeaderProvider {
        String getHeaderType(int adapterPosition);

        boolean isSection(int adapterPosition);

        int getFirstItemPos(String sectionTag);
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * 해더 얻기위한 콜백
     */
    private HeaderProvider provider;
    private String headerType;

    /**
     * 헤더에 바인딩할 아이템 목록
     */
    private ArrayList<Object> items;
    private View header;

    // 헤더가 고정되는 왼쪽 시작 위치
    private int startOffset = 0;
    private int itemSpacing = 0;
    private int typeHash;
    public int delay = 0;

    /**
     * 해더를 얻고 오프셋 조정할 필요없이 생성.
     */
    public StickyHeaderDecoration(Context context, String headerType, ArrayList<Object> items, HeaderProvider mHeaderProvider) {
        this.context = context;
        this.headerType = headerType;
        // Header type is compared by this hash in createHeader, bindHeader and tickFrame, against
        // the hash of a simple class name.
        typeHash = headerType.hashCode();
        this.items = items;
        this.provider = mHeaderProvider;
        this.startOffset = 0;
        this.itemSpacing = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * 오프셋에 대한 헤더 생성자.
     */
    public StickyHeaderDecoration(Context context, String headerType, int startOffset, int itemSpacing, ArrayList<Object> items, HeaderProvider mHeaderProvider) {
        this.context = context;
        this.headerType = headerType;
        typeHash = headerType.hashCode();
        this.items = items;
        this.provider = mHeaderProvider;
        // Offsets arrive in dp and are stored in pixels. The other constructor keeps both at 0.
        this.startOffset = ScreenUtil.getDipToPixel(startOffset);
        this.itemSpacing = ScreenUtil.getDipToPixel(itemSpacing);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     *  헤더를 고정 위치 또는 다음 섹션에 밀린 위치에 그림
     */
    private void drawStickyHeader(Canvas c, View header, View currentSection, View nextSection, int firstPos, int nextPos) {
        try {
            c.save();
            if (nextSection != null) {
                // 기본은 header 위젯 width + 추가옵션값
                int separator = header.getWidth() + itemSpacing;

                //해당 목록이 전체 길이 이하일 경우 전체 목록의 width 를 기준으로 한다.
                if (nextPos != -1 && firstPos != -1) {
                    // Assumes every item in the section is as wide as the current child. E.g. 100
                    // px items with firstPos 2 and nextPos 5 span 300 px, and a separator wider
                    // than that shrinks to 300.
                    int totalWidth = currentSection.getMeasuredWidth() * (nextPos - firstPos);
                    if (startOffset + separator > totalWidth) {
                        separator = totalWidth;
                    }
                }
                // Once the next section's left edge comes within startOffset plus separator, the
                // header rides just left of it instead of staying pinned.
                if (nextSection.getLeft() < (startOffset + separator)) { // view start after the view of next section
                    drawPushedHeader(c, header, nextSection, separator);
                    return;
                }
            }
            // Stays at startOffset while the section's child has scrolled past it, and otherwise
            // follows the child. E.g. startOffset 16 and left 40 draws at 40.
            c.translate(Math.max(startOffset, currentSection.getLeft()), 0);
            header.draw(c);
            c.restore();
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Width is unspecified, so the header takes its natural width. The parent's padding is
     * subtracted before the header's own layout params apply, so the header must already have
     * layout params.
     */
    private void layoutHeader(View header, ViewGroup parent) {
        //drawStickyHeader 로 실제 해더가 그려지기 전에 헤더를 측정하고 레이아웃함.
        //높이는 View.MeasureSpec.EXACTLY 로 리사이클러 뷰 높이 그대로 사용
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);

        // 측정된 크기로 (0, 0) 위치에 레이아웃
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * 밀린 해더 그리기 (푸시 해더 디자인)
     */
    private void drawPushedHeader(Canvas c, View header, View nextSection, int separator) {
        // 다음 섹션에 의해 밀린 해더를 그림
        // 다음 헤더와 오프셋을 유지함
        try {
            c.save();
            // Keeps separator pixels between the header and the next section. E.g. next left 250
            // and separator 120 draws at 130.
            c.translate(nextSection.getLeft() - separator, 0);
            header.draw(c);
            c.restore();
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * 각 아이템의 헤더 뷰를 바인딩 할 함수
     */
    private void bindHeader(View header, int adapterPosition) {
        // items must be indexed by the same adapter positions the RecyclerView reports.
        if (typeHash == f_prd_total_bdct_new.class.getSimpleName().hashCode())
            f_prd_total_bdct_new_header.onBind(header, items.get(adapterPosition), context);
    }

    private void tickFrame(View header) {
        if (typeHash == f_prd_total_bdct_new.class.getSimpleName().hashCode()) {
            // The counter advances once per draw and wraps to 0 after passing 10000.
            f_prd_total_bdct_new_header.setFrameTime(header, delay++);
            if (delay > 10000) delay = 0;
        }
    }

    /**
     * Adds no offsets, because the header is drawn over the items and takes up no space.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * 아이템 위에 Sticky 한 헤더를 그리는 부분
     */
    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // 헤더 만들어주기
        if (header == null) header = createHeader(parent);
        // The header view is created once and reused. A null result means this type has no header,
        // so nothing is drawn.
        if (header == null)
            return;

        String previousHeaderType = "";

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int thisSectionPos = parent.getChildAdapterPosition(child);

            // A null header type means this item has no header.
            String sTypeTemp = provider.getHeaderType(thisSectionPos);
            if (sTypeTemp != null) {

                //다음 position 의 view 와 viewpos 참조 초기화
                View nextSection = null;
                int nextPos = -1;
                // Looks only among children still on screen. If no later visible child starts a
                // section, the header stays pinned.
                for (int j = i + 1; j < parent.getChildCount(); j++) {//다음 그려질 섹션을 찾아본다.
                    nextSection = parent.getChildAt(j);
                    if (provider.isSection(parent.getChildAdapterPosition(nextSection))) { // 새로운 섹션이 보여짐.
                        nextPos = parent.getChildAdapterPosition(nextSection);
                        break;
                    } else {
                        nextSection = null;
                    }
                }

                //이전 아이템과 다른 아이템의 섹션이면 처리한다.
                if (!previousHeaderType.equals(sTypeTemp) || provider.isSection(thisSectionPos)) {
                    //해당 섹션 정보를 bind 함.
                    bindHeader(header, thisSectionPos);

                    //drawStickyHeader 로 헤더를 그리기 전에 메저 및 레이아웃
                    layoutHeader(header, parent);             //헤더의 레이아웃 계산.

                    // The single header view is rebound for each section, so binding, layout and
                    // drawing must stay together in this order.
                    drawStickyHeader(canvas, header, child, nextSection, provider.getFirstItemPos(sTypeTemp), nextPos); //레이아웃 계산된 헤더를 그림

                    // Set only after drawing, so a later child with the same type is skipped
                    // unless it starts a new section.
                    previousHeaderType = sTypeTemp;
                }
            }
        }

        try {//헤더가 그려졌으면 다시 그리도록 요청한다.
            // While a header is shown, invalidating keeps onDrawOver running every frame, which is
            // what advances tickFrame.
            if (!TextUtils.isEmpty(previousHeaderType)) {
                parent.invalidate();
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }

        tickFrame(header); // 프레임 관리
    }

    /**
     * 그릴려는 스타일의 뷰를 만듬.
     *
     * @param parent  헤더를 붙일 리사이클러 뷰
     * @return View
     */
    private View createHeader(RecyclerView parent) {
        if (typeHash == f_prd_total_bdct_new.class.getSimpleName().hashCode()) {
            View temp = f_prd_total_bdct_new_header.init(inflater, parent);
            return temp;
        }
        return null;
    }

    /**
     * Keeps the existing header view; only the data and provider change.
     */
    public void setData(ArrayList<Object> items, HeaderProvider mHeaderProvider) {
        this.items = items;
        this.provider = mHeaderProvider;
    }
}
