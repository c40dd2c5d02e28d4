// Stand-in for the portal host's data source, written from its callers.
package lumis.doui.source;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

import lumis.doui.DouiContext;
import lumis.doui.source.field.ISourceField;
import lumis.doui.source.postloadprocessor.IPostLoadProcessor;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.ITransaction;

public class Source<F extends ISourceField> {
	private final String id;
	private final SourceContainer sourceContainer;
	private final ISourceData data;
	private final Map<String, F> fields = new LinkedHashMap<>();
	private final Map<IPostLoadProcessor, Node> postLoadProcessors = new LinkedHashMap<>();
	private IDataProvider<?> dataProvider;
	private final boolean load = true;

	public Source(String id, SourceContainer sourceContainer) {
		this(id, sourceContainer, new SourceData());
	}

	protected Source(String id, SourceContainer sourceContainer, ISourceData data) {
		this.id = id;
		this.sourceContainer = sourceContainer;
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public SourceContainer getSourceContainer() {
		return sourceContainer;
	}

	public SourceContainer getSourceContext() {
		return sourceContainer;
	}

	public DouiContext getDouiContext() {
		return sourceContainer.getDouiContext();
	}

	public ISourceData getData() {
		return data;
	}

	public void addField(F field) {
		fields.put(field.getId(), field);
	}

	public F getField(String fieldId) {
		return fields.get(fieldId);
	}

	public Collection<F> getFields() {
		return fields.values();
	}

	public void setDataProvider(IDataProvider<?> dataProvider) {
		this.dataProvider = dataProvider;
	}

	public void addPostLoadProcessor(IPostLoadProcessor processor, Node parametersNode) {
		postLoadProcessors.put(processor, parametersNode);
	}

	/** True when the source is set to load its data; every source of this stand-in is. */
	public boolean getLoad() {
		return load;
	}

	/** Loads the data through the provider, then runs the post-load processors. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void load(SessionConfig sessionConfig, ITransaction transaction) throws PortalException {
		if (dataProvider != null) {
			((IDataProvider) dataProvider).loadData(sessionConfig, this, transaction);
		}
		for (Map.Entry<IPostLoadProcessor, Node> processor : postLoadProcessors.entrySet()) {
			processor.getKey().processSource(sessionConfig, this, processor.getValue(), transaction);
		}
	}
}
