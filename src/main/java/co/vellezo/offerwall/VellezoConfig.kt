package co.vellezo.offerwall

import android.graphics.Color
import android.graphics.drawable.Drawable
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView

open class VellezoConfig {
    /**
     * Whether the javascript timer is enabled. Default value is `false`.
     */
    var javascriptTimerEnabled = false

    /**
     * If set true, the prepare view is not shown.
     * Default value is `false` which means showing the view.
     */
    var prepareViewHidden = false

    /**
     * Whether the offerwall tabs are enabled.
     * Default value is `false`.
     */
    var tabEnabled = false

    /**
     * The title of the offerwall list. This is equivalent to navigation bar title.
     * A title provided by the publisher app module takes precedence over this value.
     */
    var offerwallListTitle: String = "바로적립받기"
        get() = VellezoInternal.shared?.pubAppModule?.ofwListNavigationBarTitle ?: field

    /**
     * Set the title for the Offer details view.
     */
    var offerwallDetailTitle = ""

    /**
     * The title of the help page.
     */
    var helpTitleBar = "이용문의"

    /**
     * The top color of the help page.
     */
    var helpTopColor: Color? = null

    /**
     * The type of button used for help. Default type is _ButtonType.Icon_.
     */
    var navigationHelpButtonType: ButtonType = ButtonType.Icon

    var prepareViewText: String? = null

    var prepareViewClass: Class<out PrepareView> = DefaultPrepareView::class.java

    /**
     * Maps a URI scheme to the package that should handle links with that scheme.
     */
    var schemes: Map<String, String>? = null

    var prepareViewDrawable: Drawable? = null

}
