// Stand-in for the portal host's content table data provider, written from its callers.
package lumis.content.table;

import lumis.doui.table.TableDataProvider;

public class ContentTableDataProvider extends TableDataProvider {
}
