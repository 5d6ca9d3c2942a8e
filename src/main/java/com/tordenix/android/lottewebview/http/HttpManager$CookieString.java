package com.tordenix.android.lottewebview.http;
