/*
 * Wires one in-app message's views from its module. The builder takes the module, and the
 * constructor turns it into a message provider and an inflater provider. Three view providers
 * share those two, so every view built gets the same module's message and inflater.
 */
package injection;

import android.view.LayoutInflater;

import app.di.InAppMessageProvider;
import app.di.LayoutInflaterProvider;
import app.inapp.popup.PopupImageView;
import app.inapp.popup.StickyButtonView;
import app.inapp.popup.StickyDefaultView;
import app.modules.InAppMessageModule;
import io.zalvitra.message.inappmessage.model.InAppMessage;

import javax.inject.Provider;

/** Builds the in-app message views of one message from its module (message and layout inflater). */
public class ViewComponent {
    public final Provider<PopupImageView> popupImageViewProvider;
    public final Provider<StickyButtonView> stickyButtonViewProvider;
    public final Provider<StickyDefaultView> stickyDefaultViewProvider;

    private ViewComponent(InAppMessageModule module) {
        Provider<?> message = InAppMessageProvider.create(module);
        Provider<?> inflater = LayoutInflaterProvider.create(module);
        // Each get() builds a new view and reads the message and inflater afresh, so two calls
        // give two separate views.
        popupImageViewProvider = () -> new PopupImageView((InAppMessage) message.get(), (LayoutInflater) inflater.get());
        stickyButtonViewProvider = () -> new StickyButtonView((InAppMessage) message.get(), (LayoutInflater) inflater.get());
        stickyDefaultViewProvider = () -> new StickyDefaultView((InAppMessage) message.get(), (LayoutInflater) inflater.get());
    }

    public static class Builder {
        private InAppMessageModule module;

        public Builder viewModule(InAppMessageModule module) {
            this.module = module;
            return this;
        }

        /**
         * Call viewModule first, because build passes on whatever module was last set.
         */
        public ViewComponent build() {
            return new ViewComponent(module);
        }
    }
}
