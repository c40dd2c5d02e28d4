/*
 * Builds the banner control of a portal interface instance. In navigation mode it can add a timed
 * script that resubmits the form to fetch the next banner. At render time it writes one XML
 * element per row of its tabular source under a banners node, and in user mode it also records a
 * view for each row. buildSubControls reads the instance's dynamic and timeout custom properties
 * and appends a script plus two hidden inputs. BannerDataProvider fills one of those inputs, and
 * BannerDouiInterface checks for the other. setRenderData writes the controller URL, session id
 * and instance id, then hands each row to serializeBanner.
 */
package br.com.dalrebex.redenarede.service.banner;

import java.util.EnumSet;

import lumis.doui.control.DataBoundControl;
import lumis.doui.source.ISourceData;
import lumis.doui.source.TabularData;
import lumis.doui.source.TabularSource;
import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.file.FileConfig;
import lumis.portal.file.FileDownloadControllerHtml;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.monitor.IMonitor;
import lumis.portal.page.PageConfig;
import lumis.portal.presentation.mode.PortalModes;
import lumis.portal.servicecontainer.ServiceContainerHttpServletRequest;
import lumis.portal.servicecontainer.ServiceContainerRequest;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.portal.serviceinterface.IServiceInterfaceRequest;
import lumis.portal.serviceinterfaceinstance.IServiceInterfaceInstanceManager;
import lumis.service.media.field.MediaDataType;
import lumis.util.ITransaction;
import lumis.util.TextUtil;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

public class BannerControl extends DataBoundControl<TabularSource<?>> {

    private static final ILogger logger = LoggerFactory.getLogger(BannerControl.class);

    /**
     * Shared with BannerDataProvider, where it is the control id looked up in setNextBannerNumber
     * and the request parameter read in getCurrentBannerNumber, so the banner position travels
     * from one request to the next.
     */
    static final String BANNER_NUMBER_PARAMETER_NAME = "bannerNumber"; //$NON-NLS-1$
    /**
     * Fallback delay for a dynamic instance whose timeout property is absent, zero or negative;
     * the script multiplies it by 1000, so the default delay is 10000 ms.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 10L;

    @Override
    public void buildSubControls() throws PortalException {
        // The inherited sub-controls are built before the mode check, so every mode gets them;
        // only navigation mode goes on to the dynamic rotation controls.
        super.buildSubControls();
        
        if(douiContext.getRequest().getMode() != PortalModes.MODE_NAVIGATION.getId()) {
            return;
        }
        
        IServiceInterfaceRequest request = douiContext.getRequest();
        // The timeout is normalised in two steps: null becomes 10, then any value of zero or less
        // also becomes 10. For example, a property of "0" gives a 10 second delay and "-3" gives
        // the same.
        if (isDynamicBanner(request.getSessionConfig(), request.getServiceInterfaceInstanceConfig().getId(), 
                douiContext.getTransaction())) {
            Long timeout = getDynamicTimeout(request.getSessionConfig(), 
                    request.getServiceInterfaceInstanceConfig().getId(), douiContext.getTransaction());
            if (timeout == null) {
                logger.warn("Banner interface instance " + request.getServiceInterfaceInstanceConfig().getId() //$NON-NLS-1$
                        + " is dynamic but doesn't provide a timeout. Using default (" + DEFAULT_TIMEOUT_SECONDS + ")."); //$NON-NLS-1$
                timeout = DEFAULT_TIMEOUT_SECONDS;
            }
            if (timeout <=0) {
                logger.warn("Banner interface instance " + request.getServiceInterfaceInstanceConfig().getId() //$NON-NLS-1$
                        + " is dynamic and provide an invalid timeout (" + timeout + "). Using default (" + DEFAULT_TIMEOUT_SECONDS + ")."); //$NON-NLS-1$
                timeout = DEFAULT_TIMEOUT_SECONDS;
            }
            buildDynamicChangeScriptControl(timeout);
        }
    }
    
    /**
     * The script sets a window timer that calls LumisPortal.onSubmitForm for this instance after
     * timeout seconds, naming lum_banner plus the instance id as its target, and then clears its
     * own timer. The timer variable name includes the instance id, so each banner instance on the
     * page keeps its own timer. Example: a timeout of 5 gives a delay of 5000 ms.
     */
    private void buildDynamicChangeScriptControl(long timeout) throws PortalException {
    	String instanceId = douiContext.getRequest().getServiceInterfaceInstanceConfig().getId();
    	String script = 
    		"var lumBannerChangeTimeout" + instanceId + " = " + //$NON-NLS-1$
    		"window.setTimeout('LumisPortal.onSubmitForm(" + //$NON-NLS-1$
    			"\"" + controlContainer.getFormName() + "\", " + //$NON-NLS-1$
    			"\"" + instanceId + "\", \"lumII\", false, null, \"lum_banner" + instanceId + "\")" + //$NON-NLS-1$
    			"; window.clearTimeout(lumBannerChangeTimeout" + instanceId + ");', " +  //$NON-NLS-1$
    			(1000 * timeout) + ");"; //$NON-NLS-1$
    		
    	// The script is wrapped with two hidden inputs. bannerNumber is filled by
    	// BannerDataProvider.setNextBannerNumber with the next start position.
    	// bannerMethod=getBanner makes BannerDouiInterface.render take the full super.render path
    	// on the resubmitted request.
    	String controlStr = 
    		"<d><control type=\"lum_script\"><script>" + script + "</script>" + //$NON-NLS-1$
    		"</control>" + //$NON-NLS-1$
    		"<control type=\"lum_inputHidden\" id=\"" + BANNER_NUMBER_PARAMETER_NAME + "\" sourceId=\"none\" />" + //$NON-NLS-1$
    		"<control type=\"lum_inputHidden\" id=\"bannerMethod\" value=\"getBanner\" sourceId=\"none\" />" + //$NON-NLS-1$
    		"</d>"; //$NON-NLS-1$
    	
        // Script and inputs are passed under one <d> root in a single call, so they are appended
        // together.
        appendSubControls(controlStr);
    }

    /**
     * True only when the dynamic custom property equals BannerPropertiesDataProvider's true value
     * exactly; null or any other text counts as a static banner.
     */
    private boolean isDynamicBanner(SessionConfig sessionConfig, String serviceInterfaceInstanceId, ITransaction transaction) throws PortalException {
        String dynamic = ManagerFactory.getServiceInterfaceInstanceManager().getCustomProperty(
                sessionConfig, serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_DYNAMIC, transaction);
        return BannerPropertiesDataProvider.PARAM_DYNAMIC_TRUE_VALUE.equals(dynamic);
    }

    /**
     * Returns null when the property is absent. Text that is not a decimal long makes
     * Long.parseLong throw NumberFormatException, which propagates out of buildSubControls.
     */
    private Long getDynamicTimeout(SessionConfig sessionConfig, String serviceInterfaceInstanceId, ITransaction transaction) throws PortalException {
        String timeout = ManagerFactory.getServiceInterfaceInstanceManager().getCustomProperty(
        		sessionConfig, serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_TIMEOUT, transaction);
        return timeout != null ? Long.parseLong(timeout) : null;
    }

    /**
     * Adds a <banners> XML node to the control definition and, when enabled, logs a view for each
     * banner written. Every exception thrown inside, PortalException included, is rethrown wrapped
     * in UnexpectedException.
     */
    @Override
    public void setRenderData() throws PortalException {
        super.setRenderData();

        try {
            // When the source is not set to load, nothing is serialized and no views are logged.
            if (!getSource().getLoad()) {
                return;
            }

            // View logging starts on only in user mode. There the logViews custom property can
            // turn it off: null counts as "1", so logging is on by default, and any value other
            // than exactly "1" turns it off.
            boolean logViews = douiContext.getRequest().getMode() == PortalContext.MODE_USER;

            if (logViews) {
            	String serviceInterfaceInstanceId = douiContext.getRequest().getServiceInterfaceInstanceConfig().getId();
            	
            	IServiceInterfaceInstanceManager interfaceInstanceManager = ManagerFactory.getServiceInterfaceInstanceManager();
            	String paramLogViews = interfaceInstanceManager.getCustomProperty(
        				douiContext.getRenderRequest().getSessionConfig(), serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_LOG_VIEWS,
        				douiContext.getTransaction());
            	if (paramLogViews == null) {
            		paramLogViews = "1";
            	}
                logViews = paramLogViews.equals("1"); //$NON-NLS-1$
            }

            StringBuilder serializedBanners = new StringBuilder();
            serializedBanners.append("<banners>"); //$NON-NLS-1$

            // The controller URL is prefixed with the context path, passed through the response's
            // encodeURL and XML-encoded, because it becomes element text.
            serializedBanners.append("\t<bannerControllerHtmlUrl>" + XmlUtil.encodeXml(douiContext.getResponse().encodeURL( //$NON-NLS-1$
                    douiContext.getRenderRequest().getContextPath() + "/" + BannerController.getBannerControllerUrl())) + "</bannerControllerHtmlUrl>"); //$NON-NLS-1$ //$NON-NLS-2$
            serializedBanners.append("\t<userSessionId>" + douiContext.getRequest().getSessionConfig().getUserSessionId() + "</userSessionId>"); //$NON-NLS-1$ //$NON-NLS-2$
            serializedBanners.append("\t<interfaceInstanceId>" + douiContext.getRequest().getServiceInterfaceInstanceId() + "</interfaceInstanceId>"); //$NON-NLS-1$ //$NON-NLS-2$
            
            IServiceInterfaceRequest request = douiContext.getRequest();
            String pageId = douiContext.getRequest().getServiceInterfaceInstanceConfig().getPageId();
            // The page config is fetched once before the loop and reused for every row's monitor
            // and access log.
            PageConfig pageConfig = ManagerFactory.getPageManager().get(request.getSessionConfig(), pageId, douiContext.getTransaction());
            BannerLogger bannerLogger = BannerController.getLoggerViews();

            TabularData tabularData = getSource().getData();
            // Rows arrive in the order BannerDataProvider.loadData left them, after randomizing or
            // sequencing, so the XML keeps that order.
            for (ISourceData row : tabularData.getRows()) {
                serializedBanners.append(serializeBanner(row));

                if (logViews) {
                    String bannerName = row.get("name", String.class); //$NON-NLS-1$
                    String categoryId = row.get("categoryId", String.class); //$NON-NLS-1$

                    // For each logged row, a view monitor is built for this banner, its category
                    // and the page, then bound to the current transaction with the instant-bound
                    // collection setting.
                    IMonitor monitor = BannerMonitorUtil.getBannerViewMonitor(
                    		douiContext.getRequest().getServiceInstanceConfig(), bannerName, categoryId, pageConfig, douiContext.getTransaction());
                    monitor.setTransaction(douiContext.getTransaction(), EnumSet.of(IMonitor.Setting.COLLECT_TO_INSTANT_BOUND_EVENT_DATA));

                    // The cast requires the request to be a ServiceContainerRequest, because
                    // logAccess takes the underlying servlet request.
                    ServiceContainerHttpServletRequest serviceContainerHttpServletRequest = ((ServiceContainerRequest)request)
                            .getServiceContainerHttpServletRequest();
                    // The bannerId attribute is set only around the logAccess call and removed
                    // right after, so the next row's log never sees the previous row's id.
                    serviceContainerHttpServletRequest.setAttribute("bannerId", row.get("bannerId")); //$NON-NLS-1$ //$NON-NLS-2$

                    bannerLogger.logAccess(serviceContainerHttpServletRequest, request.getSessionConfig(), pageConfig, douiContext.getTransaction());
                    serviceContainerHttpServletRequest.removeAttribute("bannerId"); //$NON-NLS-1$
                }
            }

            serializedBanners.append("</banners>"); //$NON-NLS-1$
            // The whole string is parsed as one XML fragment and added under
            // controlDefinitionNode, so every piece appended above must keep it well formed.
            XmlUtil.addNodeFromXmlString(controlDefinitionNode, serializedBanners.toString());
        } catch (Exception e) {
            throw new UnexpectedException(e);
        }
    }

    /**
     * Builds one <banner> element from a row. Common fields come first, then a part chosen by the
     * integer type column: 0 image, 1 flash, 2 html; any other value adds no type element. A null
     * description or categoryId becomes an empty element. bannerId and pointWeight are written in
     * their string form without encoding.
     */
    protected String serializeBanner(ISourceData row) throws PortalException {
        StringBuilder serializedBanner = new StringBuilder(500);
        String description = row.get("description") == null ? "" : row.get("description", String.class); //$NON-NLS-1$ //$NON-NLS-2$
        String categoryId = row.get("categoryId") == null ? "" : row.get("categoryId", String.class); //$NON-NLS-1$ //$NON-NLS-2$
        

        serializedBanner.append("\t<banner>"); //$NON-NLS-1$
        serializedBanner.append("\t\t<id>" + row.get("bannerId") + "</id>"); //$NON-NLS-1$ //$NON-NLS-2$
        serializedBanner.append("\t\t<name>" + XmlUtil.encodeXml(row.get("name", String.class)) + "</name>"); //$NON-NLS-1$ //$NON-NLS-2$
        serializedBanner.append("\t\t<btncontent>" + XmlUtil.encodeXml(row.get("btncontent", String.class)) + "</btncontent>"); //$NON-NLS-1$ //$NON-NLS-2$
        serializedBanner.append("\t\t<description>" + XmlUtil.encodeXml(description) + "</description>"); //$NON-NLS-1$ //$NON-NLS-2$
        serializedBanner.append("\t\t<categoryId>" + XmlUtil.encodeXml(categoryId) + "</categoryId>"); //$NON-NLS-1$ //$NON-NLS-2$
        serializedBanner.append("\t\t<pointWeight>" + row.get("pointWeight") + "</pointWeight>"); //$NON-NLS-1$ //$NON-NLS-2$

        // The type column must hold a non-null Integer, since it is cast and unboxed in each
        // branch test.
        if (((Integer)row.get("type")).intValue() == 0) { //$NON-NLS-1$
            MediaDataType.Data imageData = (MediaDataType.Data)row.get("image"); //$NON-NLS-1$
            // A missing image writes an error type with a localized message, built from
            // STR_BANNER_IMAGE_NOT_DEFINED and the banner name, instead of an image element.
            if (imageData != null) {
            	String pageId = row.get("onClickPageId") == null ? "" : row.get("onClickPageId", String.class); //$NON-NLS-1$ //$NON-NLS-2$
            	String url = row.get("onClickUrl") == null ? "" : row.get("onClickUrl", String.class); //$NON-NLS-1$ //$NON-NLS-2$

            	serializedBanner.append("\t\t<type>image</type>"); //$NON-NLS-1$
                serializedBanner.append("\t\t<image>"); //$NON-NLS-1$

                // The image src is the file manager's href used as is, without the context path
                // prefix or encodeURL that the flash branch applies.
                String srcUrl = ManagerFactory.getFileManager().getFileHref(douiContext.getRequest().getSessionConfig(), imageData.getFileId(), douiContext.getTransaction()).toString();
                serializedBanner.append("\t\t\t<src>" + XmlUtil.encodeXml(srcUrl) + "</src>"); //$NON-NLS-1$ //$NON-NLS-2$

                serializedBanner.append("\t\t\t<imageProperties>"); //$NON-NLS-1$
                serializedBanner.append("\t\t\t\t<onclickLinkType>" + XmlUtil.encodeXml(row.get("onClickLinkType", String.class)) + "</onclickLinkType>"); //$NON-NLS-1$ //$NON-NLS-2$
                serializedBanner.append("\t\t\t\t<onclickPageId>" + XmlUtil.encodeXml(pageId) + "</onclickPageId>"); //$NON-NLS-1$ //$NON-NLS-2$
                serializedBanner.append("\t\t\t\t<onclickUrl>" + XmlUtil.encodeXml(url) + "</onclickUrl>"); //$NON-NLS-1$ //$NON-NLS-2$
                serializedBanner.append("\t\t\t\t<onClickPopup>" + XmlUtil.encodeXml(row.get("onClickPopup", String.class)) + "</onClickPopup>"); //$NON-NLS-1$ //$NON-NLS-2$

                String onClickPopupProperties = row.get("onClickPopupProperties", String.class); //$NON-NLS-1$
                if (onClickPopupProperties != null) {
                    // Single and double quotes are stripped before encoding. For example,
                    // width='300' becomes width=300.
                    serializedBanner.append("\t\t\t\t<onClickPopupProperties>" + XmlUtil.encodeXml(TextUtil.stringReplace(TextUtil.stringReplace(onClickPopupProperties, "\'", ""), "\"", "")) + "</onClickPopupProperties>"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                serializedBanner.append("\t\t\t</imageProperties>"); //$NON-NLS-1$
                serializedBanner.append("\t\t</image>"); //$NON-NLS-1$
            } else {
                serializedBanner.append("\t\t<type>error</type>"); //$NON-NLS-1$
                serializedBanner.append("\t\t<message>" + XmlUtil.encodeXml(localize("STR_BANNER_IMAGE_NOT_DEFINED;" + row.get("name"))) + "</message>"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else if (((Integer)row.get("type")).intValue() == 1) { //$NON-NLS-1$
            MediaDataType.Data imageData = (MediaDataType.Data)row.get("image"); //$NON-NLS-1$
            if (imageData != null) {
                serializedBanner.append("\t\t<type>flash</type>"); //$NON-NLS-1$
                serializedBanner.append("\t\t<flash>"); //$NON-NLS-1$

                // A flash file's URL depends on whether its owning service instance uses public
                // file storage: if so the file href is used, otherwise the download controller
                // URL. Either one is then prefixed with the context path and passed through
                // encodeURL.
                FileConfig fileConfig = ManagerFactory.getFileManager().get(douiContext.getRequest().getSessionConfig(), imageData.getFileId(), douiContext.getTransaction());

                ServiceInstanceConfig serviceInstanceConfig = ManagerFactory.getServiceInstanceManager().get(
                        fileConfig.getServiceInstanceId(),
                        douiContext.getTransaction());

                String srcUrl;
                if (serviceInstanceConfig.getUsesPublicFileStorage()) {
                    srcUrl = ManagerFactory.getFileManager().getFileHref(douiContext.getRequest().getSessionConfig(), imageData.getFileId(), douiContext.getTransaction()).toString();
                } else {
                    srcUrl = FileDownloadControllerHtml.getFileDownloadUrl(imageData.getFileId(), true).toString();
                }

                srcUrl = douiContext.getResponse().encodeURL(douiContext.getRenderRequest().getContextPath() + "/" + srcUrl); //$NON-NLS-1$
                serializedBanner.append("\t\t\t<src>" + XmlUtil.encodeXml(srcUrl) + "</src>"); //$NON-NLS-1$ //$NON-NLS-2$

                // Width and height elements are left out when the row value is null.
                Integer width = row.get("width", Integer.class); //$NON-NLS-1$
                if (width != null) {
                    serializedBanner.append("\t\t\t<width>" + width.intValue() + "</width>"); //$NON-NLS-1$ //$NON-NLS-2$
                }

                Integer height = row.get("height", Integer.class); //$NON-NLS-1$
                if (height != null) {
                    serializedBanner.append("\t\t\t<height>" + height.intValue() + "</height>"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                serializedBanner.append("\t\t</flash>"); //$NON-NLS-1$
            } else {
                serializedBanner.append("\t\t<type>error</type>"); //$NON-NLS-1$
                serializedBanner.append("\t\t<message>" + XmlUtil.encodeXml(localize("STR_BANNER_IMAGE_NOT_DEFINED;" + row.get("name"))) + "</message>"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else if (((Integer)row.get("type")).intValue() == 2) { //$NON-NLS-1$
            serializedBanner.append("\t\t<type>html</type>"); //$NON-NLS-1$
            serializedBanner.append("\t\t<htmlContent>"); //$NON-NLS-1$
            // The HTML is XML-encoded, so it is carried as escaped text inside htmlContent rather
            // than as child elements.
            String html = XmlUtil.encodeXml(row.get("htmlContent", String.class)); //$NON-NLS-1$ //$NON-NLS-2$
            serializedBanner.append(html);
            serializedBanner.append("\t\t</htmlContent>"); //$NON-NLS-1$
        }
        serializedBanner.append("</banner>"); //$NON-NLS-1$
        return serializedBanner.toString();
    }

    /**
     * Returns the same controller URL used in setRenderData, without the context path prefix or
     * URL encoding.
     */
    protected String getBannerControllerHtml() {
        return BannerController.getBannerControllerUrl();
    }
}
