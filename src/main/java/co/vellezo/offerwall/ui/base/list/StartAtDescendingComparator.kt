/*
 * Sorts ads by startAt, greatest first; throws when the second ad's startAt is null.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad

object StartAtDescendingComparator : Comparator<Ad> {

    override fun compare(o1: Ad, o2: Ad) = o2.startAt!!.compareTo(o1.startAt)

}
