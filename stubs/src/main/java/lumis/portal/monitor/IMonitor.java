// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.monitor;

import java.util.EnumSet;
import java.util.Map;

import lumis.util.ITransaction;

/** A monitor of one event with its aggregation values. */
public interface IMonitor {
	enum Setting {
		COLLECT_TO_INSTANT_BOUND_EVENT_DATA
	}

	/** Binds the monitor's event data to the transaction. */
	void setTransaction(ITransaction transaction, EnumSet<Setting> settings);

	String getEventId();

	Map<String, String> getAggregationValues();

	ITransaction getTransaction();

	EnumSet<Setting> getSettings();
}
