// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.transaction;

public interface ITransaction extends lumis.util.ITransaction {
}
