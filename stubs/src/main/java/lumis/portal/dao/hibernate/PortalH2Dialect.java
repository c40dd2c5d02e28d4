// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.dao.hibernate;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;

/** H2 read as the portal's Oracle database is: a native BIGINT (such as COUNT(*)) comes back as BigDecimal. */
public class PortalH2Dialect extends H2Dialect {
	public PortalH2Dialect() {
		registerHibernateType(Types.BIGINT, "big_decimal");
	}
}
