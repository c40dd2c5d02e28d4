// Stand-in for the portal host's DOUI service base class, written from its callers.
package lumis.doui.service;

public class DouiService {
}
