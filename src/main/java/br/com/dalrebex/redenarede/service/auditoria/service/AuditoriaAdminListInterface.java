/*
 * Adjusts the audit admin list's filter parameters before the standard list render runs. Inside
 * one portal transaction, it replaces an item-id filter value with the id of the content that owns
 * that item, when one is found. It also uses the "instanceId" parameter to fill the instance-name
 * and service-name filters. Both steps change the request's parameter map in place, so
 * super.render must run after them to see the new values.
 */
package br.com.dalrebex.redenarede.service.auditoria.service;

import br.com.dalrebex.redenarede.commons.utils.StringUtils;

import lumis.content.ContentManagerFactory;
import lumis.content.core.Content;
import lumis.doui.service.DouiAdministrationListServiceInterface;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.service.ServiceConfig;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.portal.serviceinterface.IServiceInterfaceRenderRequest;
import lumis.portal.serviceinterface.IServiceInterfaceRenderResponse;
import lumis.portal.serviceinterface.ServiceInterfaceException;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.ITransaction;

public class AuditoriaAdminListInterface extends DouiAdministrationListServiceInterface {

	private static final String PARAM_ITEM_ID = "adminList.filters.itemId.value";
	private static final String PARAM_INSTANCE_ID = "instanceId";
	private static final String PARAM_INSTANCE_NAME = "adminList.filters.instanceName.value";
	private static final String PARAM_SERVICE_NAME = "adminList.filters.serviceName.value";

	@Override
	public void render(IServiceInterfaceRenderRequest request, IServiceInterfaceRenderResponse response) throws ServiceInterfaceException, PortalException {
		// The transaction covers only the configuration lookups. It is committed and closed before
		// super.render runs.
		ITransaction transaction = null;
		try {
			transaction = PortalTransactionFactory.createTransaction();
			transaction.begin();
			
			// Externalizar parametro de item id
			fillExternItemIdParam(request);
			
			// Externalizar parametros do servico e da instancia
			fillExternServiceInfosParam(request, transaction);
			
			transaction.commit();
		} finally {
			if (transaction != null) {
				transaction.close();
			}
		}
		super.render(request, response);
	}

	private void fillExternItemIdParam(IServiceInterfaceRenderRequest request) {
		// The array taken from the parameter map is edited directly at index 0 below, so later
		// reads of this map see the rewritten id.
		String[] filterItemIdParam = (String[]) request.getParameterMap().get(PARAM_ITEM_ID);
		if (filterItemIdParam == null || filterItemIdParam.length == 0 || StringUtils.isBlankOrNull(filterItemIdParam[0])) {
			return;
		}
		String itemId = filterItemIdParam[0];
		
		if (!StringUtils.isBlankOrNull(itemId)) {
			Content content = null;
			try {
				// If the lookup throws or finds nothing, the typed value is written back
				// unchanged. For example, an item id with a matching content becomes
				// content.getId().
				content = ContentManagerFactory.getContentManager().getContentByItemId(itemId);
			} catch (Exception e) {
				// NAO FAZER NADA
			}
			if (content != null) {
				itemId = content.getId();
			}
		}
		filterItemIdParam[0] = itemId;
	}

	private void fillExternServiceInfosParam(IServiceInterfaceRenderRequest request, ITransaction transaction) {
		String[] filterInstanceIdParam = (String[]) request.getParameterMap().get(PARAM_INSTANCE_ID);
		if (filterInstanceIdParam == null || filterInstanceIdParam.length == 0 || StringUtils.isBlankOrNull(filterInstanceIdParam[0])) {
			return;
		}
		String instanceId = filterInstanceIdParam[0];
		
		if (!StringUtils.isBlankOrNull(instanceId)) {
			try {
				// A PortalException from either lookup stops the rest. If the service lookup
				// fails, the instance name may already be set while the service name is not.
				ServiceInstanceConfig siConfig = ManagerFactory.getServiceInstanceManager().get(instanceId, transaction);
				putParameterValue(request, PARAM_INSTANCE_NAME, siConfig.getName());

				ServiceConfig sConfig = ManagerFactory.getServiceManager().get(SessionConfig.getCurrentSessionConfig(), siConfig.getServiceId(), transaction);
				putParameterValue(request, PARAM_SERVICE_NAME, sConfig.getName());
			} catch (PortalException e) {
				// NAO FAZER NADA
			}
		}
	}

	/**
	 * A missing, empty or blank value gets a new one-element array put into the map. Otherwise the
	 * existing array is overwritten at index 0, and its other elements are kept.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void putParameterValue(IServiceInterfaceRenderRequest request, String paramName, String value) {
		String[] values = (String[]) request.getParameterMap().get(paramName);
		if (values == null || values.length == 0 || StringUtils.isBlankOrNull(values[0])) {
			request.getParameterMap().put(paramName, new String[] { value });
			return;
		}
		values[0] = value;
	}

}
