/*
 * Holds a section index and an item index within that section as public mutable fields, which
 * SectionAdapter builds from a flat adapter position.
 */
package com.fenretec.common.view.SectionRecyclerView;

import com.fenretec.common.util.Logger;

/**
 * 섹션별 인덱스 및 아이템 위치를 설정하기 위한 클래스
 */
public class IndexPath
{
    public int section = 0;
    public int item = 0;

    public IndexPath(int section, int item)
    {
        this.section = section;
        this.item = item;
    }

    @Override
    public String toString()
    {
        return "(section = " + this.section + ", item = " + this.item + ")";
    }

    /**
     * check validation
     */
    public static boolean isValid(IndexPath indexPath)
    {
        if(indexPath == null)
        {
            return false;
        }
        // Only negative values are rejected and logged; no upper bound against the section's item
        // count is checked.
        if(indexPath.section >= 0
                && indexPath.item >= 0)
        {
            return true;
        }
        else
        {
            Logger.error("IndexPath", "section or item is invalid. "
                    + indexPath.section + ", " + indexPath.item);
            return false;
        }
    }
}
