/*
 * Dagger factory that obtains a LayoutInflater from the module's context as the layout_inflater
 * system service, with a fresh lookup on every get() call.
 */
package app.di;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.modules.InAppMessageModule;

public class LayoutInflaterProvider implements Factory {
    public final InAppMessageModule module;

    public LayoutInflaterProvider(InAppMessageModule module) {
        this.module = module;
    }

    public static Factory<LayoutInflater> create(InAppMessageModule module) {
        return new LayoutInflaterProvider(module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        // A context that returns null for this service makes checkNotNull throw, so callers never
        // receive a null inflater.
        return (LayoutInflater) Preconditions.checkNotNull((LayoutInflater) module.context.getSystemService("layout_inflater"), "Cannot return null from a non-@Nullable @Provides method");
    }
}
