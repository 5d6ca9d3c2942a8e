/*
 * Keeps a shared pool of at most two media3 ExoPlayer instances handed out in turn, plus saved
 * playback positions per video id and index and a per-id volume-shown flag. Callers take the
 * shared instance from sharedManager, get players from getPlayer, and free a slot with
 * removePlayer so that the next turn on that slot builds a new player. Lookup errors are logged
 * and yield a default result.
 */
package com.fenretec.common.player;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PlayerManager {

    private final String logTag = getClass().getSimpleName();

    private static volatile PlayerManager sharedInstance = null;

    /**
     * Keys are [sid, index as text] lists. List equality is element-wise, so a fresh lookup list
     * finds a stored key with the same values.
     */
    private HashMap<List<String>,Integer> positions;
    private HashMap<String,Boolean> volumeShown;

    private int playerIndex = 1;

    private ArrayList players;

    private static void releaseTracks() {
    }

    public static void invalidateTracks() {
        releaseTracks();
    }

    @OptIn(markerClass = UnstableApi.class)
    private ExoPlayer createPlayer(Context context) {
        DefaultBandwidthMeter bandwidthMeter =
                new DefaultBandwidthMeter.Builder(context)
                        .build();
        TrackSelector trackSelector =
                new DefaultTrackSelector(context);
        // Registers PlayerTrackListener for selection invalidation before the selector is handed
        // to the player builder.
        trackSelector.init(new PlayerTrackListener(), bandwidthMeter);
        return
                new ExoPlayer.Builder(context)
                        .setBandwidthMeter(bandwidthMeter)
                        .setTrackSelector(trackSelector)
                        .build();
    }

    public PlayerManager(){
        initCollections();
    }

    private void initCollections(){
        players = new ArrayList();
        positions = new HashMap<List<String>,Integer>();
        volumeShown = new HashMap<>();
    }

    public static PlayerManager sharedManager(){
        if( sharedInstance == null ){
            sharedInstance = new PlayerManager();
        }
        return sharedInstance;
    }

    public void clearAllTap(){
        positions.clear();
    }

    public Object getPlayer(Context context){
        try {
            // playerIndex starts at 1, so calls alternate 0, 1, 0. Trace: call 1 gives 0 and adds
            // slot 0; call 2 gives 1 and adds slot 1 because size is 1; call 3 reuses slot 0.
            playerIndex = (playerIndex == 1) ? 0 : 1;
            if(players == null) {
                players = new ArrayList();
            }
            if (players.size() == 0 || (playerIndex == 1 && players.size() < 2)) {
                players.add(createPlayer(context));
            }
            // Refills a slot that removePlayer set to null.
            if (players.get(playerIndex) == null) {
                players.set(playerIndex, createPlayer(context));
            }
            return(players.get(playerIndex));
        }catch (Exception e){
            Logger.error(logTag, e.getMessage());
        }
        return null;
    }

    public void removePlayer(Object player){
        try {
            if(players.contains(player)){
                // Nulls the slot instead of removing it, so the other player keeps its index.
                players.set(players.indexOf(player),null);
            }
        }catch (Exception e){
            Logger.error(logTag, e.getMessage());
        }
    }

    public int getCurrentPosition(String sid,int index){
        try{
            List<String> keys = Arrays.asList(sid,String.valueOf(index));
            if(keys != null && positions.containsKey(keys)) {
                return positions.get(keys);
            }
        }catch (Exception  e){
            Logger.error(logTag, e.getMessage());
        }
        return 0;
    }

    public void setCurrentPosition(String sid,int index, int s){
        Logger.debug(logTag, "setCurrentPosition "+sid+"\n"+index+" , "+s);
        // Example: sid "A", index 2, s 5000 stores the key ["A","2"]. getCurrentPosition("A", 2)
        // then returns 5000, and unknown keys return 0.
        positions.put(Collections.unmodifiableList(Arrays.asList(sid,String.valueOf(index))), s);
    }

    public boolean getSidVolumeShow(String sid){
        try {
            if(!TextUtils.isEmpty(sid)&& volumeShown != null && volumeShown.containsKey(sid)){
                return volumeShown.get(sid);
            }
        }catch (Exception e){
            Logger.error(logTag, e.getMessage());
        }
        return false;
    }

    /**
     * Only true is ever stored, so getSidVolumeShow returns true for any non-empty id marked here.
     * clearAllTap does not reset these flags.
     */
    public void setSidVolumeShow(String sid){
        if (volumeShown != null) {
            volumeShown.put(sid,true);
        }
    }
}
