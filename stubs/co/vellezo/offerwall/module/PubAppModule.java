/* Stand-in for the offerwall SDK's publisher-app module (the SDK core is not in the tree): the app's own screens and titles. */
package co.vellezo.offerwall.module;

import android.content.Context;

import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment;

public abstract class PubAppModule {
    protected final Context context;

    public PubAppModule(Context context) {
        this.context = context;
    }

    public Class<? extends OfwDetailFragment> getOfwDetailFragment() {
        return null;
    }

    public String getOfwListNavigationBarTitle() {
        return null;
    }
}
