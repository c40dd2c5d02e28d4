// Stand-in for the portal host's tabular source, written from its callers.
package lumis.doui.source;

import lumis.doui.source.field.ISourceField;

public class TabularSource<F extends ISourceField> extends Source<F> {
	public TabularSource(String id, SourceContainer sourceContainer) {
		super(id, sourceContainer, new TabularData());
	}

	@Override
	public TabularData getData() {
		return (TabularData) super.getData();
	}
}
