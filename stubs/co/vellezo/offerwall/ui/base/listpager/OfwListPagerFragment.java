/* Stand-in for the offerwall SDK's OfwListPagerFragment base (the SDK core is not in the tree): the fragment an app may replace. */
package co.vellezo.offerwall.ui.base.listpager;

import androidx.fragment.app.Fragment;

public abstract class OfwListPagerFragment extends Fragment {
}
