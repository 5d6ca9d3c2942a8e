/*
 * Stand-in for the RecyclerRefreshLayout library (com.dinuscxj:recyclerrefreshlayout), which no registry
 * here serves: the callbacks a refresh header view gets from RecyclerRefreshLayout, as the app's
 * CustomSwipeLayout and PullDownRefreshView implement them.
 */
package com.dinuscxj.refresh;

public interface IRefreshStatus {
    /** back at rest, nothing pulled */
    void reset();

    /** the refresh runs */
    void refreshing();

    /** the refresh has ended */
    void refreshComplete();

    /** pulled, but not far enough to refresh on release */
    void pullToRefresh();

    /** pulled far enough: a release starts the refresh */
    void releaseToRefresh();

    /** pulledDistance px pulled, pullProgress = pulledDistance / the refresh distance */
    void pullProgress(float pulledDistance, float pullProgress);
}
