/*
 * Dagger factory that hands out the module's inAppMessage field. get() reads the field on each
 * call, so it returns whatever the module holds at that moment.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.zalvitra.message.inappmessage.model.InAppMessage;

import app.modules.InAppMessageModule;

public class InAppMessageProvider implements Factory {
    public final InAppMessageModule module;

    public InAppMessageProvider(InAppMessageModule module) {
        this.module = module;
    }

    public static Factory<InAppMessage> create(InAppMessageModule module) {
        return new InAppMessageProvider(module);
    }

    @Override // javax.inject.Provider
    public Object get() {
        // A null field fails fast with Dagger's standard message instead of injecting null.
        return (InAppMessage) Preconditions.checkNotNull(this.module.inAppMessage, "Cannot return null from a non-@Nullable @Provides method");
    }
}
