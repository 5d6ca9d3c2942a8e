/*
 * Sorts ads by reward, largest first, by swapping the compared operands.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad

object RewardDescendingComparator : Comparator<Ad> {

    override fun compare(o1: Ad, o2: Ad) = o2.reward.compareTo(o1.reward)

}
