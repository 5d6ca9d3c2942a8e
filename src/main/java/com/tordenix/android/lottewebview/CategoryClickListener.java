package com.tordenix.android.lottewebview;

import android.view.View;

import com.fenretec.common.def.WebUrlHelper;

/** The bottom bar's category button opens the older category screen on the category list. */
class CategoryClickListener implements View.OnClickListener {
    private final SubActivity activity;

    CategoryClickListener(SubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);   // once, until the screen resumes
        activity.openCategory(WebUrlHelper.ApiEndpoint.WEB_CATEGORY.getUrl());
    }
}
