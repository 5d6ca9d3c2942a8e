package com.fenretec.common.view.SectionRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 를 대신해서 사용하는 Section View
 */
public class SectionRecyclerView extends RecyclerView
{
    private final String tag = getClass().getSimpleName();

    /**
     * 레이아웃 기본값
     */
    private static final int DEFAULT_SPAN_COUNT = 60;

    public SectionRecyclerView(Context context)
    {
        super(context);
    }

    public SectionRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SectionRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 어댑터 등록
     */
    @Override
    public void setAdapter(final Adapter adapter)
    {
        //is in edit mode, we do not have to execute below
        if(isInEditMode())
        {
            return;
        }
        super.setAdapter(adapter);

        // 섹션별 오프셋 및 그리기를 어댑터에 위임
        addItemDecoration(new SectionItemDecoration(adapter));

        // customizing layout.
        // 한 줄에 위치할 아이템의 컬럼 수가 달라질 때 라인 처리
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getContext(), DEFAULT_SPAN_COUNT);
        // Each item takes 60 / columns spans, so 3 columns gives 20 spans each and three fill a
        // row. A count that doesn't divide 60, such as 7, gives 8 spans each and leaves 4 unused.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // 섹션 위치를 설정하기 위해 사용
                IndexPath indexPath = ((SectionAdapter)adapter).buildIndexPath(position);
                // Padding cells after a section's last item have no index path and get span 0.
                if(adapter == null || indexPath == null)
                {
                    return 0;
                }

                // 아이템이 위치할 수 있는 전체 컬럼 수에서 아이템 섹션 당 배정된 컬럼 수 리턴
                return DEFAULT_SPAN_COUNT / ((SectionAdapter)adapter).getColumnOfSection(indexPath.section);
            }
        });
        setLayoutManager(layoutManager);
    }
}
