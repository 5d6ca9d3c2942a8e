/*
 * Maps a flat RecyclerView position space onto grid sections, each with its own item count and
 * column count. Every section is padded up to a whole number of rows, so getItemCount,
 * getSectionForPosition and getIndexInSection all walk the sections summing padded sizes.
 * buildIndexPath turns a position into an IndexPath, or into null for a padding slot. Padding
 * slots get NONE_VIEW_TYPE and are never bound; real items reach subclasses through
 * onCreateItemHolder and onBindItemHolder. Offsets and drawing are called back from
 * SectionItemDecoration.
 */
package com.fenretec.common.view.SectionRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * section support abstract adapter
 * should use this adapter with {@link SectionRecyclerView}
 */
public abstract class SectionAdapter extends RecyclerView.Adapter
{
    private final static String TAG = "SectionAdapter";

    /**
     * 기본 레이아웃 처리
     */
    public static final int DEFAULT_GRID = 1;

    /**
     * none view type
     */
    public static final int NONE_VIEW_TYPE = -1;


    public SectionAdapter(Context context)
    {
        // DO NOTHING
    }

    /**
     * 전체 섹션 개수 조회
     */
    public abstract int getSectionCount();

    /**
     * 섹션별 아이템 개수 조회
     */
    public abstract int getSectionItemCount(int section);

    /**
     * Column count of a section; it is used as a divisor in the methods below and in
     * SectionRecyclerView's span lookup, so it must be positive.
     */
    public abstract int getColumnOfSection(int section);

    /**
     * 섹션별 아이템 View Type 설정
     *
     * @see RecyclerView.Adapter#getItemViewType(int)
     */
    public abstract int getSectionItemViewType(int section);

    /**
     * 뷰홀더 생성
     */
    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /**
     * 아이템 홀더 바인드
     */
    public abstract void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath);

    /**
     * 아이템 레이아웃 설정
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int section, int column, int item)
    {
        // DO NOTHING
    }

    /**
     * draw buffer
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // DO NOTHING
    }

    /**
     * draw buffer
     */
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // DO NOTHING
    }

    /**
     * Hook called from onViewRecycled, which is final, so subclasses override this instead.
     */
    public void onItemRecycled(RecyclerView.ViewHolder holder)
    {
        // DO NOTHING
    }

    /**
     * 섹션별 Row 개수 조회
     */
    private int getSectionRowCount(int section)
    {
        int itemCount = getSectionItemCount(section);
        if(itemCount == 0)
        {
            return 0;
        }

        int columnCount = getColumnOfSection(section);
        if(columnCount == 1)
        {
            return itemCount;
        }
        else
        {
            // Ceiling division: 5 items in 3 columns give (4 / 3) + 1 = 2 rows.
            return ((itemCount - 1) / columnCount) + 1;
        }
    }

    /**
     * 섹션 별 유효 뷰타입 조회
     */
    private int getValidViewType(int section)
    {
        int viewType = getSectionItemViewType(section);
        if(viewType == NONE_VIEW_TYPE)
        {
            // Only real items reach here, since padding slots get NONE_VIEW_TYPE before this is
            // called; a section typed -1 would make its items indistinguishable from padding.
            throw new IllegalStateException("Item's view type cannot be NONE_VIEW_TYPE, " + NONE_VIEW_TYPE);
        }
        return viewType;
    }

    /**
     * 섹션 위치 설정
     */
    private int getSectionForPosition(int urPosition)
    {
        int section = 0;
        int sum = 0;
        for(int j = 0; j < getSectionCount(); j++)
        {
            // Padded size of section j: a count already divisible by the column count is kept,
            // otherwise it is rounded up to the next multiple, e.g. 5 items in 3 columns take 6
            // slots.
            if((getSectionItemCount(j) % getColumnOfSection(j)) == 0)
            {
                sum = sum + getSectionItemCount(j);
            }
            else
            {
                sum = sum + (((getSectionItemCount(j)) + (getColumnOfSection(j) - (getSectionItemCount(j) % getColumnOfSection(j)))));
            }

            // The first section whose cumulative end covers the position wins; a position past
            // every section leaves section 0.
            if(sum - 1 >= urPosition)
            {
                section = j;
                break;
            }
        }
        return section;
    }

    /**
     * 아이템 위치 설정
     */
    private int getIndexInSection(int position)
    {
        int indesInSection = 0;
        int sum = 0;
        int previousSum = 0;

        for(int j = 0; j < getSectionCount(); j++)
        {
            if((getSectionItemCount(j) % getColumnOfSection(j)) == 0)
            {
                sum = sum + getSectionItemCount(j);
            }
            else
            {
                sum = sum + (((getSectionItemCount(j)) + (getColumnOfSection(j) - (getSectionItemCount(j) % getColumnOfSection(j)))));
            }

            if(sum - 1 >= position)
            {
                // With sections of 5 items in 3 columns and 4 items in 2 columns, position 7
                // passes section 0 (sum 6), so previousSum is 6 and the index in section 1 is 1;
                // position 5 gives index 5, equal to the item count, so it is a padding slot
                // reported as -1.
                indesInSection = position - previousSum;
                // 섹션 마지막 줄의 빈 칸
                if(indesInSection >= getSectionItemCount(j))
                    indesInSection = -1;
                break;
            }
            else
            {
                previousSum = sum;
            }
        }

        return indesInSection;
    }

    /**
     * 아이템 인덱스 위치 설정
     */
    public final IndexPath buildIndexPath(int position)
    {
        IndexPath indexPath = null;
        int section = getSectionForPosition(position);
        int item = getIndexInSection(position);
        // Padding slots (item -1) yield null, which callers treat as nothing to bind or decorate.
        if(section >= 0 && item >= 0)
        {
            indexPath = new IndexPath(section, item);
        }
        return indexPath;
    }

    /**
     * 전체 아이템 수
     */
    @Override
    public final int getItemCount()
    {
        // Uses the same padded sizing as getSectionForPosition and getIndexInSection, so positions
        // map onto the same slots; with the two example sections this returns 6 + 4 = 10.
        int sum = 0;
        for(int j = 0; j < getSectionCount(); j++)
        {
            if((getSectionItemCount(j) % getColumnOfSection(j)) == 0)
            {
                sum = sum + getSectionItemCount(j);
            }
            else
            {
                sum = sum + (((getSectionItemCount(j)) + (getColumnOfSection(j) - (getSectionItemCount(j) % getColumnOfSection(j)))));
            }
        }
        return sum;
    }

    /**
     * 아이템 View Type 설정
     *
     * @see RecyclerView.Adapter#getItemViewType(int)
     */
    @Override
    public final int getItemViewType(int position)
    {
        // Each call rebuilds the IndexPath by walking all sections, so its cost grows with the
        // section count.
        IndexPath indexPath = buildIndexPath(position);
        if(indexPath != null)
        {
            return getValidViewType(indexPath.section);
        }
        else
        {
            return NONE_VIEW_TYPE;
        }
    }

    /**
     * 아이템 행 포지션 설정
     */
    public final int getRowPosition(IndexPath indexPath)
    {
        // Counts grid rows, not adapter positions: the rows of earlier sections plus item /
        // columnCount. With the example sections, IndexPath(1, 3) gives 2 rows for section 0 plus
        // 3 / 2 = 1, so row 3. Returns -1 when the section or item is out of range.
        int totalSectionCount = getSectionCount();
        if(indexPath.section >= totalSectionCount)
        {
            return -1;
        }
        int position = 0;
        for(int j = 0; j < totalSectionCount; j++)
        {
            if(indexPath.section == j)
            {
                int itemCount = getSectionItemCount(j);
                if(indexPath.item >= itemCount)
                {
                    return -1;
                }
                int columnCount = getColumnOfSection(indexPath.section);
                if(indexPath.item >= 0 && indexPath.item < itemCount)
                {
                    position += (indexPath.item / columnCount);
                    return position;
                }
                else
                {
                    if(itemCount != 0)
                    {
                        if(columnCount == 1)
                        {
                            position += itemCount;
                        }
                        else
                        {
                            position += (((itemCount - 1) / columnCount) + 1);
                        }
                    }
                }
            }
            position += (getSectionRowCount(j));
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is NONE_VIEW_TYPE for padding slots, so subclasses must also create a holder
        // for -1.
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        IndexPath indexPath = buildIndexPath(position);
        if(indexPath == null)
        {
            // Padding slots are left unbound.
            return;
        }
        onBindItemHolder(holder, indexPath);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        onItemRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
    }
}
