/*
 * Wraps the presenter of a single DefaultOfwListFragment as a bound mutable property reference:
 * get and set reach it through the stored receiver, and owner, name and signature identify it for
 * Kotlin reflection.
 */
package co.vellezo.offerwall.ui.base.list

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class PresenterPropertyReferenceCopy(fragment: DefaultOfwListFragment<*>) :
    MutablePropertyReference0(fragment) {

    override fun get(): Any? {
        return (receiver as DefaultOfwListFragment<*>).presenter
    }

    /**
     * Passing anything other than an OfwListContract.Presenter makes the cast throw, leaving the
     * fragment's presenter unchanged.
     */
    override fun set(value: Any?) {
        (receiver as DefaultOfwListFragment<*>).presenter = value as OfwListContract.Presenter
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DefaultOfwListFragment::class.java)
    }

    override fun getName(): String {
        return "presenter"
    }

    override fun getSignature(): String {
        return "getPresenter()Lco/vellezo/offerwall/ui/base/list/OfwListContract\$Presenter;"
    }
}
