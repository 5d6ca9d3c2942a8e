/*
 * Runnable that keeps its ArExcutorListener only through a weak reference, so the listener can
 * still be collected; run() itself does nothing.
 */
package com.fenretec.common.ar.app.face;

import java.lang.ref.WeakReference;

public class ExcutorRunnable implements Runnable {
    
    public final WeakReference<ArExcutorListener> listenerWeakReference;
    
    
    public ExcutorRunnable(ArExcutorListener listener){
        listenerWeakReference = new WeakReference<ArExcutorListener>(listener);
    };
    
    
    @Override
    public void run() {
    }

}
