// Stand-in for the portal host's query filter type, written from its callers.
package lumis.util.query;

public interface IQueryFilter {
}
