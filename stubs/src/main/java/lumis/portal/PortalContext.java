// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal;

public class PortalContext {
	/** Id of the user (published site) mode, compared with IServiceInterfaceRequest.getMode(). */
	public static final int MODE_USER = 1;

	/** The portal's config folder (setting portal.config.path) followed by the given path. */
	public static String getConfigPath(String path) {
		return System.getProperty("portal.config.path", "src/main/resources/config") + path;
	}
}
