/*
 * A GridLayoutManager whose constructors pass straight through to the parent and which turns off
 * predictive item animations; SectionRecyclerView installs it with its section-aware span lookup.
 */
package com.fenretec.common.view.SectionRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 섹션 별 인덱스 처리를 위해 사용되어야 하는 레이아웃 매니저
 *
 */

public class NpaGridLayoutManager extends GridLayoutManager
{
    public NpaGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    public NpaGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout)
    {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 예측 아이템 애니메이션을 사용하지 않음
     */
    @Override
    public boolean supportsPredictiveItemAnimations()
    {
        // With this false, RecyclerView runs no predictive pre-layout pass, so the span lookup is
        // asked only about positions in the adapter's current state.
        return false;
    }
}
