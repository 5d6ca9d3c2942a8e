package co.vellezo.offerwall;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\f\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\f\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\r"}, d2 = {"EXTRA_AD_ID", "", "EXTRA_DETAIL_TITLE", "EXTRA_ERROR_MESSAGE", "EXTRA_KEEP_PARENT", "EXTRA_TAB_SLUG", "EXTRA_TAG_SLUG", "EXTRA_VIEW_URL", "FROM_LIST", "FROM_REFRESH", "FROM_RELOAD", "FROM_TOOL_TIP", "POST_BACK_COMPLETE", "vellezo-offerwall-sdk_release"}, k = 2, mv = {1, 1, 16})
public final class ConstantsKt {
    @NotNull
    public static final String EXTRA_AD_ID = "AD_ID";
    @NotNull
    public static final String EXTRA_DETAIL_TITLE = "EXTRA_DETAIL_TITLE";
    @NotNull
    public static final String EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE";
    @NotNull
    public static final String EXTRA_KEEP_PARENT = "EXTRA_KEEP_PARENT";
    @NotNull
    public static final String EXTRA_TAB_SLUG = "EXTRA_TAB_SLUG";
    @NotNull
    public static final String EXTRA_TAG_SLUG = "EXTRA_TAG_SLUG";
    @NotNull
    public static final String EXTRA_VIEW_URL = "EXTRA_VIEW_URL";
    @NotNull
    public static final String FROM_LIST = "ad_list";
    @NotNull
    public static final String FROM_REFRESH = "refresh";
    @NotNull
    public static final String FROM_RELOAD = "reload";
    @NotNull
    public static final String FROM_TOOL_TIP = "tooltip";
    @NotNull
    public static final String POST_BACK_COMPLETE = "postback_complete";
}
