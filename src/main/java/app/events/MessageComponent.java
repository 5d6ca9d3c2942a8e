/*
 * Dagger component with no members, built only from InAppMessageModule.
 */
package app.events;

import dagger.Component;
import app.modules.InAppMessageModule;

@Component(modules = {InAppMessageModule.class})
public interface MessageComponent {
}
