// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.manager;

import javax.persistence.EntityManager;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

import lumis.portal.authentication.AuthenticationManager;
import lumis.portal.channel.ChannelManager;
import lumis.portal.dao.hibernate.PortalH2Dialect;
import lumis.portal.dao.hibernate.TransactionConnectionProvider;
import lumis.portal.file.FileManager;
import lumis.portal.group.GroupManager;
import lumis.portal.group.IGroupManager;
import lumis.portal.monitor.MonitorManager;
import lumis.portal.page.PageManager;
import lumis.portal.principal.PrincipalManager;
import lumis.portal.service.ServiceManager;
import lumis.portal.serviceinstance.ServiceInstanceManager;
import lumis.portal.serviceinterfaceinstance.IServiceInterfaceInstanceManager;
import lumis.portal.serviceinterfaceinstance.ServiceInterfaceInstanceManager;
import lumis.portal.user.IUserManager;
import lumis.portal.user.UserManager;

/** The portal's managers, one instance each. */
public class ManagerFactory {
	private static final AuthenticationManager authenticationManager = new AuthenticationManager();
	private static final IUserManager userManager = new UserManager();
	private static final IGroupManager groupManager = new GroupManager();
	private static final PrincipalManager principalManager = new PrincipalManager();
	private static final IServiceInterfaceInstanceManager serviceInterfaceInstanceManager = new ServiceInterfaceInstanceManager();
	private static final ServiceInstanceManager serviceInstanceManager = new ServiceInstanceManager();
	private static final ServiceManager serviceManager = new ServiceManager();
	private static final PageManager pageManager = new PageManager();
	private static final ChannelManager channelManager = new ChannelManager();
	private static final FileManager fileManager = new FileManager();
	private static final MonitorManager monitorManager = new MonitorManager();
	private static SessionFactory entityManagerFactory;

	public static AuthenticationManager getAuthenticationManager() {
		return authenticationManager;
	}

	public static IUserManager getUserManager() {
		return userManager;
	}

	public static IGroupManager getGroupManager() {
		return groupManager;
	}

	public static PrincipalManager getPrincipalManager() {
		return principalManager;
	}

	public static IServiceInterfaceInstanceManager getServiceInterfaceInstanceManager() {
		return serviceInterfaceInstanceManager;
	}

	public static ServiceInstanceManager getServiceInstanceManager() {
		return serviceInstanceManager;
	}

	public static ServiceManager getServiceManager() {
		return serviceManager;
	}

	public static PageManager getPageManager() {
		return pageManager;
	}

	public static ChannelManager getChannelManager() {
		return channelManager;
	}

	public static FileManager getFileManager() {
		return fileManager;
	}

	public static MonitorManager getMonitorManager() {
		return monitorManager;
	}

	/** A JPA entity manager (Hibernate, no entities) working on the thread's current transaction. */
	public static synchronized EntityManager getEntityManager() {
		if (entityManagerFactory == null) {
			Configuration configuration = new Configuration();
			configuration.setProperty(AvailableSettings.DIALECT, PortalH2Dialect.class.getName());
			configuration.setProperty(AvailableSettings.CONNECTION_HANDLING, "DELAYED_ACQUISITION_AND_RELEASE_AFTER_STATEMENT");
			configuration.getProperties().put(AvailableSettings.CONNECTION_PROVIDER, new TransactionConnectionProvider());
			entityManagerFactory = configuration.buildSessionFactory();
		}
		return entityManagerFactory.createEntityManager();
	}
}
