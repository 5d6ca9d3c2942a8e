/*
 * Serves ads by choosing between a local cache and a remote source, and keeps a per-reward-type
 * total of claimable rewards in preferences. An ad list comes from the local source unless that
 * source is empty or the cache is dirty. A remote fetch saves the tabs and ads locally, recomputes
 * the totals, and then answers from the local source. Single ads always come straight from the
 * remote source. getTotalValidRewards refetches when the stored totals are missing or the tooltip
 * expiry has passed, then reads the totals back from preferences.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.RewardTypeManager
import org.json.JSONObject

class AdRepository(
    var localDataSource: LocalAdDataSource,
    var remoteDataSource: RemoteAdDataSource
) :
    AdDataSource {

    /**
     * Reads as dirty when the flag is set by clearAll or when the remote source reports itself
     * expired. Setting the flag to false after a fetch does not clear the remote expiry.
     */
    var cacheIsDirty = false
        get() = field || remoteDataSource.isExpired


    override fun getAd(adId: Int, from: String, callback: AdDataSource.GetAdCallback) {
        getAdFromRemoteDataSource(adId, from, callback)
    }

    private fun getAdFromRemoteDataSource(
        adId: Int,
        from: String,
        callback: AdDataSource.GetAdCallback
    ) {

        remoteDataSource.getAd(adId, from, object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                callback.onAdLoaded(ad)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }

        })
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {

        if (localDataSource.isEmpty || cacheIsDirty) {
            getAdListFromRemoteDataSouce(from, callback)
        } else
            localDataSource.getAdList(from, callback)

    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        localDataSource.getCachedAdList(tabSlug, callback)
    }

    private fun getAdListFromRemoteDataSouce(
        from: String,
        callback: AdDataSource.LoadAdListCallback
    ) {
        remoteDataSource.getAdList(from, object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                // The flag is cleared before saving, so the next getAdList call reads from the
                // local source unless the remote source has expired.
                cacheIsDirty = false
                localDataSource.saveTabList(tabs)
                localDataSource.saveAdList(adList)

                try {
                    // Only ads that are not completed, have status NONE or NORMAL, and have
                    // call-to-action enabled count toward the totals.
                    val validRewards = localDataSource.getAdListWithSync().asSequence()
                        .filter {
                            !it.isCompleted &&
                                (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) &&
                                it.isCallToActionEnabled
                        }

                    // Each group from groupBy holds at least one ad, so reduce always has a first
                    // element. For example, two valid ads of one type with rewards 50 and 30 are
                    // stored as 80 under that type's key.
                    val validRewardsGroups = validRewards.groupBy { it.rewardTypeId }

                    val jsonObject = JSONObject()
                    for (rewardType in validRewardsGroups.keys) {
                        val list = validRewardsGroups[rewardType]
                        if (list != null) {
                            val type = RewardTypeManager.getRewardTypeWithId(rewardType)
                            // Reward type ids that RewardTypeManager does not recognise are left
                            // out of the totals.
                            if (type != null) {
                                jsonObject.put(
                                    type.toJsonString(),
                                    list.asSequence().map { it.accumulableReward }
                                        .reduce { acc, i -> acc + i }
                                )
                            }
                        }

                    }

                    PreferenceManager.setString(
                        PreferenceManager.Field.TOTAL_VALID_REWARDS,
                        jsonObject.toString()
                    )
                } catch (e: Exception) {
                    VellezoLogger.e(e.message)
                }

                // The caller gets the list read back from the local source, not the raw remote
                // list.
                localDataSource.getAdList(from, callback)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    fun clearAll() {
        localDataSource.clear()
        // Marking the cache dirty forces the next getAdList call to fetch from the remote source.
        cacheIsDirty = true
    }

    fun getTotalValidRewards(callBack: (Map<RewardType, Int>) -> Unit) {
        if (PreferenceManager.getString(PreferenceManager.Field.TOTAL_VALID_REWARDS) == null ||
            PreferenceManager.getLong(PreferenceManager.Field.TOOL_TIP_EXPIRED_AT, 0L) < Vellezo.getServerTime()
        ) {
            // First, make sure we don't use stale data.
            PreferenceManager.setString(PreferenceManager.Field.TOTAL_VALID_REWARDS, null)

            getAdListFromRemoteDataSouce("tooltip", object : AdDataSource.LoadAdListCallback {
                override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                    callBack(getTotalValidRewardsImpl())
                }

                override fun onDataNotAvailable(throwable: Throwable) {
                    callBack(getTotalValidRewardsImpl())
                }

            })
        } else
            callBack(getTotalValidRewardsImpl())

    }

    /**
     * Parses the stored JSON into a map and skips keys that RewardType.fromJson rejects. Any parse
     * error, including a missing stored string, is logged, and the entries collected so far are
     * returned.
     */
    fun getTotalValidRewardsImpl(): Map<RewardType, Int> {
        val totalValidRewards = mutableMapOf<RewardType, Int>()

        try {
            val data = PreferenceManager.getString(PreferenceManager.Field.TOTAL_VALID_REWARDS)
            val json = JSONObject(data)
            val keys = json.keys()
            for (k in keys) {
                val rewardType = RewardType.fromJson(k)
                if (rewardType != null) {
                    totalValidRewards[rewardType] = json.getInt(k)
                }

            }
        } catch (e: Exception) {
            VellezoLogger.e(e.message)
        }

        return totalValidRewards

    }

}
