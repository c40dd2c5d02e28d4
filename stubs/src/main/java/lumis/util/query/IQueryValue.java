// Stand-in for the portal host's query value type, written from its callers.
package lumis.util.query;

public interface IQueryValue {
}
