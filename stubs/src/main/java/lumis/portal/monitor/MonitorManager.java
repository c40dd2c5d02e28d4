// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import lumis.util.ITransaction;

/** Hands out monitors and keeps every one of them, in order. */
public class MonitorManager {
	private final List<IMonitor> monitors = Collections.synchronizedList(new ArrayList<IMonitor>());

	public IMonitor getMonitor(String eventId, Map<String, String> aggregationValues) {
		IMonitor monitor = new Monitor(eventId, aggregationValues);
		monitors.add(monitor);
		return monitor;
	}

	/** The monitors handed out so far. */
	public List<IMonitor> getMonitors() {
		return monitors;
	}

	private static class Monitor implements IMonitor {
		private final String eventId;
		private final Map<String, String> aggregationValues;
		private ITransaction transaction;
		private EnumSet<Setting> settings;

		Monitor(String eventId, Map<String, String> aggregationValues) {
			this.eventId = eventId;
			this.aggregationValues = aggregationValues;
		}

		public void setTransaction(ITransaction transaction, EnumSet<Setting> settings) {
			this.transaction = transaction;
			this.settings = settings;
		}

		public String getEventId() {
			return eventId;
		}

		public Map<String, String> getAggregationValues() {
			return aggregationValues;
		}

		public ITransaction getTransaction() {
			return transaction;
		}

		public EnumSet<Setting> getSettings() {
			return settings;
		}
	}
}
