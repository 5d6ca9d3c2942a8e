/*
 * Shows or hides a fragment's animated loading image on the UI thread, and reports errors in a
 * one-button dialog.
 */
package co.vellezo.offerwall.ui.base

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.VellezoDialog

abstract class VellezoFragment : BaseFragment() {


	override fun setLoadingIndicator(active: Boolean) {
		try {
			// Posts to the UI thread so callers off it can toggle loading; a detached fragment
			// makes requireActivity throw, which the catch absorbs.
			requireActivity().runOnUiThread {
				val loadingIndicator = rootView.findViewById<ImageView>(R.id.loading_indicator)

				if (loadingIndicator != null) {
					loadingIndicator.visibility = if (active) View.VISIBLE else View.GONE

					// Any other drawable is only shown or hidden.
					val animation = loadingIndicator.drawable as? AnimationDrawable
					animation?.also{
						if (active) it.start()
						else if (!active) it.stop()
					}
				}

			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	override fun showErrorMessage(errorResponse: VellezoError) {
		VellezoDialog.Builder(context)
			.setMessage(errorResponse.message)
			.setSubmitButton("확인", null)
			.create()
			.show()
	}
}
