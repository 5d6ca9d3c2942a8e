/* Stand-in for the offerwall SDK's OfwDetailFragment base (the SDK core is not in the tree): the fragment an app may replace. */
package co.vellezo.offerwall.ui.base.detail;

import androidx.fragment.app.Fragment;

public abstract class OfwDetailFragment extends Fragment {
}
