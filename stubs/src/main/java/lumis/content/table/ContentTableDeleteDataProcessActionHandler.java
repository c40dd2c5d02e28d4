// Stand-in for the portal host's content table delete handler, written from its callers.
package lumis.content.table;

import lumis.doui.table.TableDeleteDataProcessActionHandler;

public class ContentTableDeleteDataProcessActionHandler extends TableDeleteDataProcessActionHandler {
}
