// Stand-in for the portal host's source container (the sources of one interface), written from its callers.
package lumis.doui.source;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import lumis.doui.DouiContext;

public class SourceContainer {
	private final DouiContext douiContext;
	private final Map<String, Source<?>> sources = new LinkedHashMap<>();

	public SourceContainer(DouiContext douiContext) {
		this.douiContext = douiContext;
	}

	public DouiContext getDouiContext() {
		return douiContext;
	}

	public void add(Source<?> source) {
		sources.put(source.getId(), source);
	}

	public Source<?> get(String id) {
		return sources.get(id);
	}

	public Collection<Source<?>> getSources() {
		return sources.values();
	}
}
