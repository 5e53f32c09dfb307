// Stand-in for Fabric API's Event: the invoker returns the first handler result other than the pass value.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.*;

public class Event<T> {
	private final List<T> handlers = new ArrayList<>();
	private final T invoker;

	public Event(Class<T> type, Object pass) {
		invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			for (T handler : handlers) {
				Object result = method.invoke(handler, args);
				if (!Objects.equals(result, pass)) return result;
			}
			return pass;
		}));
	}

	public void register(T handler) { handlers.add(handler); }
	public T invoker() { return invoker; }
}
