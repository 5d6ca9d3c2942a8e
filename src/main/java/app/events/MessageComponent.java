package app.events;

import app.inject.ComponentSpec;
import app.modules.InAppMessageModule;

@ComponentSpec(modules = {InAppMessageModule.class})
public interface MessageComponent {
}
