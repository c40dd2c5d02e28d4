// Stand-in for the Lumis Portal, written from its callers.
package lumis.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Loggers over java.util.logging. */
public class LoggerFactory {

	public static ILogger getLogger(Class<?> type) {
		return new JdkLogger(Logger.getLogger(type.getName()));
	}

	/** The logger of a service category (e.g. "gsp.WebService"). */
	public static ILogger getServiceLogger(String name) {
		return new JdkLogger(Logger.getLogger(name));
	}

	private static class JdkLogger implements ILogger {
		private final Logger logger;

		JdkLogger(Logger logger) {
			this.logger = logger;
		}

		/**
		 * Debug lines go to java.util.logging's FINE level, which the default logging setup (INFO
		 * and above) does not print.
		 */
		public void debug(String message) {
			logger.fine(message);
		}

		public void debug(String message, Throwable throwable) {
			logger.log(Level.FINE, message, throwable);
		}

		public void info(String message) {
			logger.info(message);
		}

		public void info(String message, Throwable throwable) {
			logger.log(Level.INFO, message, throwable);
		}

		public void warn(String message) {
			logger.warning(message);
		}

		public void warn(String message, Throwable throwable) {
			logger.log(Level.WARNING, message, throwable);
		}

		public void error(String message) {
			logger.severe(message);
		}

		public void error(String message, Throwable throwable) {
			logger.log(Level.SEVERE, message, throwable);
		}
	}
}
