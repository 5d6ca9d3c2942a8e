/*
 * On a successful login, clears the registered login listener and then shows the help screen.
 */
package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.LoginListener

internal class ContactsLoginListener : LoginListener {

    override fun success() {
        // Clearing it first means later logins won't show help again unless a listener is set
        // anew.
        Vellezo.setLoginListener(null)
        VellezoInternal.showHelp()
    }

}
