/*
 * Marker type whose nested Source takes consumers of activity events.
 */
package su.j2e.af.base.event;

import su.j2e.af.function.IntEventConsumer;

public interface ActivityEvent {
    interface Source {
        void addActivityEventConsumer(IntEventConsumer consumer);
    }
}
