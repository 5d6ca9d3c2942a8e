/* Stand-in for the offerwall SDK's OfwListFragment base (the SDK core is not in the tree): the fragment an app may replace. */
package co.vellezo.offerwall.ui.base.list;

import androidx.fragment.app.Fragment;

public abstract class OfwListFragment extends Fragment {
}
