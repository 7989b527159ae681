// Stand-in for Architectury's Event: the same listeners and invoker as Fabric API's.
package dev.architectury.event;

import java.util.List;
import java.util.function.Function;

public class Event<T> extends net.fabricmc.fabric.api.event.Event<T> {
    public Event(Function<List<T>, T> invokerFactory) {
        super(invokerFactory);
    }
}
