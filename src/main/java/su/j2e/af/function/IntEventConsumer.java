/*
 * Callback receiving an int event code plus optional extra data.
 */
package su.j2e.af.function;

public interface IntEventConsumer {
    void accept(int event, Object... extData);
}
