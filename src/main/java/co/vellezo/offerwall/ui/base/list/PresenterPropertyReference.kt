/*
 * Exposes one DefaultOfwListFragment's presenter as a bound Kotlin mutable property reference,
 * reading and writing it through the receiver, while owner, name and JVM getter signature describe
 * it to Kotlin reflection.
 */
package co.vellezo.offerwall.ui.base.list

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class PresenterPropertyReference(fragment: DefaultOfwListFragment<*>) :
    MutablePropertyReference0(fragment) {

    override fun get(): Any? {
        return (receiver as DefaultOfwListFragment<*>).presenter
    }

    /**
     * The cast throws for any value that is not an OfwListContract.Presenter, before the
     * fragment's presenter is touched.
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
