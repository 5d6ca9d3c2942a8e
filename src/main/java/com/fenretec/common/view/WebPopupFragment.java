/*
 * A popup fragment that shows a CustomWebView for the URL given to setUrl, which must be called
 * before onCreateView because the page is loaded there. Page start and end events from the web
 * clients toggle a progress overlay. Both a web history-back event and a page-close event ask
 * MainActivity to close the popup, passing the flag set by setFlag. Two JavaScript bridges are
 * exposed to the page under the names android and AnalyticsWebInterface.
 */
package com.fenretec.common.view;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import resources.AppResources;
import com.fenretec.common.lottewebview.MainActivity;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.AnalyticsJsInterface;
import com.fenretec.common.web.CustomWebChromeClient;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.CustomWebViewClient;
import com.fenretec.common.web.JavaScriptBridge;
import com.fenretec.common.web.WebEventListener;

public class WebPopupFragment extends Fragment implements WebEventListener
{
    private final String tag = getClass().getSimpleName();

    private View rootView;

    private CustomWebView webView;
    private String url;
    // 팝업 닫을때 뒤로가기 플래그
    private boolean closeFlag = false;

    private RelativeLayout progressBar;
    private ProgressImage progressImage;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the root view's layout parameters from XML are not applied
        // against the container.
        rootView = inflater.inflate(AppResources.LayoutIds.layout_main_popup, null);
        webView = (CustomWebView)rootView.findViewById(AppResources.ViewIds.webView);

        progressBar = (RelativeLayout)rootView.findViewById(AppResources.ViewIds.progress_bar);

        progressImage = (ProgressImage)rootView.findViewById(AppResources.ViewIds.progressImg);

        // The clients are attached before loading so that the first page's start and end callbacks
        // reach this fragment.
        initWebView();
        webView.loadUrl(url);

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if(webView != null)
        {
            // Only the reference is dropped; the later web callbacks here touch progressBar, not
            // webView.
            webView = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void initWebView()
    {
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient(this));

        // Pages call into JavaScriptBridge through a global object named android.
        webView.addJavascriptInterface(new JavaScriptBridge(getActivity()), "android");

        // Fragment.getContext exists only from API 23, hence the Activity on older versions; a
        // failure to build the analytics bridge is logged so the popup still loads.
        try
        {
            // API 23 미만은 Activity, 이상은 Context 로 AnalyticsJsInterface 생성
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                webView.addJavascriptInterface(new AnalyticsJsInterface(getActivity()), "AnalyticsWebInterface");
            else
                webView.addJavascriptInterface(new AnalyticsJsInterface(getContext()), "AnalyticsWebInterface");
        }
        catch(Exception e)
        {
            Logger.error(tag, e.getMessage());
        }
    }

    @Override
    public void onWebHistoryBack()
    {
        Logger.debug(tag, "onWebHistoryBack()");
        progressBar.setVisibility(View.GONE);

        try
        {
            // getActivity is null once the fragment is detached, which fails this check and is
            // only logged; closeFlag, set through setFlag, is handed to MainActivity.
            if(getActivity() instanceof MainActivity)
            {
                ((MainActivity)getActivity()).closeWebPopup(closeFlag);
            }
            else
            {
                Logger.error(tag, "no case : " + getActivity());
            }
        }
        catch(Exception e)
        {
            Logger.error(tag, e.getMessage());
        }
    }

    @Override
    public void onWebPageClose()
    {
        Logger.debug(tag, "onWebPageClose()");
        progressBar.setVisibility(View.GONE);

        try
        {
            // Same closing path as onWebHistoryBack, so both events end the popup the same way.
            if(getActivity() instanceof MainActivity)
            {
                ((MainActivity)getActivity()).closeWebPopup(closeFlag);
            }
            else
            {
                Logger.error(tag, "no case : " + getActivity());
            }
        }
        catch(Exception e)
        {
            Logger.error(tag, e.getMessage());
        }
    }

    @Override
    public void onWebPageStarted(WebView webView, String url)
    {
        // The overlay is hidden again by page end, an error, or either close event.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebPageEnded(WebView webView, String url)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onWebOverrideUrl(WebView webView, String sUrl)
    {
        return false;
    }

    @Override
    public void onWebReceivedError(String errorPage)
    {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onWebProgressChanged(WebView view, int newProgress)
    {
    }

    public void setUrl(String sUrl)
    {
        url = sUrl;
    }

    /**
     * Read only when the popup closes, so it may be changed at any time before that.
     */
    public void setFlag(boolean flag)
    {
        closeFlag = flag;
    }
}
