// Stand-in for the model library's Repository: holds one value and tells listeners when it is replaced.
package com.uppaal.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Repository<T> {
    public enum ChangeType { REPLACED }

    public interface Listener<T> {
        void changed(T value);
    }

    private T value;
    private final Map<ChangeType, List<Listener<T>>> listeners = new EnumMap<>(ChangeType.class);

    public T get() { return value; }

    public void set(T value) {
        this.value = value;
        for (Listener<T> l : List.copyOf(listeners.getOrDefault(ChangeType.REPLACED, List.of()))) l.changed(value);
    }

    public void addListener(ChangeType type, Listener<T> l) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(l);
    }
}
