/*
 * Process-wide registry that relays home menu, priority menu, login and home menu error events to
 * each registered FragmentObserver, in registration order. getInstance hands out the single
 * holder-created instance. Callers add observers, and each broadcast method then calls every
 * observer in turn on the caller's thread.
 */
package com.fenretec.common.listener;

import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class FragmentObserverManager {

    public interface FragmentObserver {
        void homeMenuComplete();
        void prioMenuComplete();
        void setLogin(final boolean isLogin);
        void homeMenuError(final Throwable e);
    }

    private static final String TAG = "FragmentObserver";
    private ArrayList<FragmentObserver> observers = new ArrayList<>();
    private static volatile FragmentObserverManager instance;
    static class InstanceHolder {
        static final FragmentObserverManager INSTANCE = new FragmentObserverManager();
    }
    /**
     * The holder class creates the instance lazily on first access. The synchronized check then
     * just caches that same object in instance.
     */
    public static synchronized FragmentObserverManager getInstance(){
        if(instance == null){
            instance = InstanceHolder.INSTANCE;
        }
        return instance;
    }

    public void addObserver(FragmentObserver observer){
        try{
            // Duplicates, judged by equals, are ignored, so an observer is notified once per
            // event.
            if(!observers.contains(observer)){
                observers.add(observer);
            }
        }catch (NullPointerException e){
            Logger.e(TAG,e.getMessage());
        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }
    }

    public void clearAllObserver(){
        try{
            observers.clear();
        }catch (NullPointerException e){
            Logger.e(TAG,e.getMessage());
        }catch (Exception e){
            Logger.e(TAG,e.getMessage());
        }

    }

    public void homeMenuComplete(){
        // The observer count is read once before the loop, and each observer is called by index in
        // the order it was added.
        final int size = observers == null ? 0 : observers.size();

        Logger.i(TAG,">> homeMenuComplete " + size);

        for (int i = 0; i < size; i++) {

            observers.get(i).homeMenuComplete();
        }
    }

    public void homeMenuError(final Throwable e){
        // A null error is dropped without notifying anyone.
        if(e == null)
            return;

        final int size = observers == null ? 0 : observers.size();
        for (int i = 0; i < size; i++) {
            observers.get(i).homeMenuError(e);
        }
    }

    public void prioMenuComplete(){
        final int size = observers == null ? 0 : observers.size();
        for (int i = 0; i < size; i++) {
            observers.get(i).prioMenuComplete();
        }
    }

    /**
     * Has the same effect as clearAllObserver, but without catching exceptions.
     */
    public void removeAllObserver(){
        observers.clear();
    }

    public void removeObserver(FragmentObserver observer){
        observers.remove(observer);
    }

    public void setLogin(final boolean isLogin){
        final int size = observers == null ? 0 : observers.size();
        for (int i = 0; i < size; i++) {
            observers.get(i).setLogin(isLogin);
        }
    }

}
