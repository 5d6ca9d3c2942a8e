/*
 * A single process-wide hub that is itself a ViewObserver and passes each call on to its
 * registered observers. update caches the latest wish-list data for getData and forwards it to
 * every observer. playerInfo stores the player info and forwards it once, after which the observer
 * list is empty. The observer lists belong to the one shared instance.
 */
package com.fenretec.common.main.list;

import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * @Description : view observer 를 관리하는 싱글턴
 *
 */
public class ViewObserverHub implements ViewObserver {

    private static final String TAG = "ViewObserver";
    private static volatile ViewObserverHub INSTANCE = null;

    private ArrayList<ViewObserver> observers = new ArrayList<ViewObserver>();
    private ArrayList<ViewObserver> tempObservers = new ArrayList<ViewObserver>();
    private volatile wish_list_bean lastWishData;
    private volatile VideoInfo player;
    private volatile HashMap<String , Integer> index;


    // Double  checking
    public static ViewObserverHub getInstance() {

        if (INSTANCE == null) {
            synchronized (InstanceHolder.class) {
                if (INSTANCE == null) {
                    // The instance comes from InstanceHolder, whose static initialization the JVM
                    // runs only once, so every caller gets the same object.
                    INSTANCE = InstanceHolder.INSTANCE;
                }
            }
        }
        return INSTANCE;
    }


    static class InstanceHolder {
        static final ViewObserverHub INSTANCE = new ViewObserverHub();
    }


    public void addObserver(ViewObserver o) {
        try {
            // Duplicates, as judged by equals, are ignored.
            if (!observers.contains(o)) {
                observers.add(o);
            }
        } catch (Exception e) {
            Logger.e(TAG,e.getMessage());
        }
    }

    public void removeObserver(ViewObserver o) {
        observers.remove(o);
    }

    public void clearAllObserver(){
        try{
            observers.clear();
        }catch(Exception e){
            Logger.e(TAG,e.getMessage());
        }
    }

    public wish_list_bean getData(){
        return lastWishData;
    }

    @Override
    public void update(wish_list_bean data) {
        lastWishData = data;
        // The size is read again on each pass, so an observer added during a callback also
        // receives this update.
        for(int i = 0 ; i < observers.size() ; i++){
            observers.get(i).update(data);
        }
    }

    @Override
    public void playerInfo(VideoInfo player){
        this.player = player;
        // A null player throws here, before any observer is called.
        Logger.d(TAG , "playerInfo >> " + this.player.seekTime);
        tempObservers.addAll(observers);
        // The list is emptied before the callbacks run, so each observer gets one playerInfo per
        // registration and must call addObserver again to receive the next one. Observers that
        // re-register inside the callback land in the fresh list.
        observers.clear();
        for(int i = 0 ; i < tempObservers.size() ; i++){
            tempObservers.get(i).playerInfo(player);
        }
        tempObservers.clear();
    }
}
