// Stand-in for the portal host's parameter set type, written from its callers.
package lumis.util.parameter;

public interface IParameters {
}
