/*
 * Sorts ads by reward, smallest first, using the reward's natural ordering.
 */
package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad

object RewardAscendingComparator : Comparator<Ad> {

    override fun compare(o1: Ad, o2: Ad) = o1.reward.compareTo(o2.reward)

}
