/*
 * Loads the banner rows for an interface instance, then trims them to the number to show, either
 * by a weighted random draw or by a rotating window. loadData reads the category, randomize and
 * total-items custom properties and filters by category through a source parameter. It then lets
 * the content table provider fill the rows and trims them in place. The rotating window reads its
 * start from the bannerNumber request parameter. It writes the next start into the bannerNumber
 * hidden control that BannerControl adds, which carries it to the next request.
 */
package br.com.dalrebex.redenarede.service.banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lumis.content.table.ContentTableDataProvider;
import lumis.doui.DouiContext;
import lumis.doui.control.IDataControl;
import lumis.doui.source.ISourceData;
import lumis.doui.source.Source;
import lumis.doui.source.TabularData;
import lumis.doui.table.TableSource;
import lumis.doui.table.field.ITableSourceField;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.serviceinterface.IServiceInterfaceRequest;
import lumis.portal.serviceinterfaceinstance.IServiceInterfaceInstanceManager;
import lumis.util.ITransaction;

public class BannerDataProvider extends ContentTableDataProvider {

    public BannerDataProvider() throws PortalException {
    }

    @Override
    public void loadData(SessionConfig sessionConfig, TableSource source, ITransaction transaction) throws PortalException {
        String serviceInterfaceInstanceId = source.getSourceContainer().getDouiContext().getRequest().getServiceInterfaceInstanceConfig().getId();
        IServiceInterfaceInstanceManager interfaceInstanceManager = ManagerFactory.getServiceInterfaceInstanceManager();
        String paramCategoryId = interfaceInstanceManager.getCustomProperty(sessionConfig, serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_CATEGORY_ID, transaction);
        String paramRandomize = interfaceInstanceManager.getCustomProperty(sessionConfig, serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_RANDOMIZE, transaction);
        String paramTotalItems = interfaceInstanceManager.getCustomProperty(sessionConfig, serviceInterfaceInstanceId, BannerPropertiesDataProvider.PARAM_TOTAL_ITEMS, transaction);

        source.setParameterValue("categoryId", paramCategoryId, paramCategoryId); //$NON-NLS-1$
        
        // Defaults are randomize off and one item. Only "1" turns randomizing on. A total that is
        // not an integer makes parseInt throw NumberFormatException.
        if (paramRandomize == null) {
            paramRandomize = "0"; //$NON-NLS-1$
        }
        if (paramTotalItems == null) {
            paramTotalItems = "1"; //$NON-NLS-1$
        }
        
        boolean randomize = paramRandomize.equals("1"); //$NON-NLS-1$
        int totalItems = Integer.parseInt(paramTotalItems);
        
        // Trimming has to come after super.loadData, because it works on the rows that call places
        // in source.getData().
        super.loadData(sessionConfig, source, transaction);

        TabularData banners = source.getData();

        if (randomize) {
            randomizedBanners(banners, totalItems);
        } else if (totalItems < banners.getRows().size()) {
        	DouiContext douiContext = source.getDouiContext();
        	if(douiContext != null) {        		
        		sequenceBanners(totalItems, banners, douiContext.getRequest(), source);
        	} else {
        		sequenceBanners(banners, totalItems);
        	}
        }
    }

    /**
     * It removes some banners if selected to show in sequence
     * 
     * @param banners The banners
     * @param totalItems The number of banners to keep
     */
    private void sequenceBanners(TabularData banners, int totalItems) {
    	// Removes rows from the end down to index totalItems. For example, 5 rows with totalItems
    	// 2 removes indexes 4, 3 and 2.
    	for (int i = banners.getRows().size() - 1; i >= totalItems; i--) {
    		banners.getRows().remove(i);
    	}
    }
    
    /**
     * Rows are taken cyclically from the stored start. Example: 5 rows, totalItems 2, bannerNumber
     * "4" keeps rows 4 and 0 and stores 1 as the next start. A start past the end wraps by modulo,
     * so 7 with 5 rows starts at 2.
     */
    private void sequenceBanners(int totalItems, TabularData banners, 
    		IServiceInterfaceRequest request, Source<ITableSourceField> source) throws PortalException {
    	
		Integer currentBannerNumber = getCurrentBannerNumber(request);
		if (currentBannerNumber == null || currentBannerNumber < 0) {
			currentBannerNumber = 0;
		}
        
        List<ISourceData> rows = banners.getRows();
		int numberOfRows = rows.size();
		if (currentBannerNumber >= numberOfRows) {
			currentBannerNumber = currentBannerNumber % numberOfRows;
		}
        List<ISourceData> rowsToKeep = new ArrayList<ISourceData>();
        for (int i = 0; i < totalItems; i++) {
        	rowsToKeep.add(rows.get(currentBannerNumber));
        	currentBannerNumber = (currentBannerNumber + 1) % numberOfRows;
        }
        rows.clear();
        rows.addAll(rowsToKeep);
        
        setNextBannerNumber(currentBannerNumber, source);
    }

    /**
     * Weighted draw without replacement. Each pass picks a number in [0, totalWeight), walks the
     * running weight sum to find the row, removes that row from the pool and subtracts its weight.
     * Rows still in the pool afterwards are removed from banners, so the chosen rows keep their
     * original order. Example: weights 1 and 3 with number 2 skips the first row (2 < 1 is false,
     * acc becomes 1) and picks the second (2 < 4).
     */
    protected void randomizedBanners(TabularData banners, int amount) throws PortalException {
        List<ISourceData> bannerList = new ArrayList<ISourceData>();
        int totalWeight = 0;
        for (ISourceData row : banners.getRows()) {
            // Every row's pointWeight must be a non-null Integer for the sum and the draw.
            totalWeight += ((Integer)row.get("pointWeight")).intValue(); //$NON-NLS-1$
            bannerList.add(row);
        }

        Random random = new Random();

        while (amount > 0 && bannerList.size() > 0) {
            int number = random.nextInt(totalWeight);
            int acc = 0;
            int i = 0;
            for (ISourceData row : bannerList) {
                if (number < acc + ((Integer)row.get("pointWeight")).intValue()) { //$NON-NLS-1$
                    break;
                }
                acc += ((Integer)row.get("pointWeight")).intValue(); //$NON-NLS-1$
                i++;
            }

            totalWeight -= ((Integer)bannerList.get(i).get("pointWeight")).intValue(); //$NON-NLS-1$
            amount--;
            bannerList.remove(i);
        }
        banners.getRows().removeAll(bannerList);
    }
    
    
    
	/**
	 * Returns null when the parameter is absent, and the caller then starts at position 0.
	 */
	private final static Integer getCurrentBannerNumber(IServiceInterfaceRequest request) {
    	String number = request.getParameter(BannerControl.BANNER_NUMBER_PARAMETER_NAME);
    	
    	if(number != null) {
    		// The position is carried as base 36, the same radix that setNextBannerNumber writes.
    		// Example: 35 is "z". Text that is not base 36 counts as no position.
    		try {
    			return Integer.parseInt(number, 36);
    		} catch (NumberFormatException e) {
    			return null;
    		}
    	} else {
    		return null;
    	}
    }
    
	/**
	 * Writes the position in base 36 into the hidden bannerNumber control when it exists; for
	 * example, 10 becomes "a". With no such control, the position is not carried to the next
	 * request.
	 */
	private void setNextBannerNumber(Integer nextBannerNumber, Source<ITableSourceField> source) throws PortalException {
		IDataControl control = (IDataControl) source.getSourceContext().getDouiContext().getControlContainer().getControlById(BannerControl.BANNER_NUMBER_PARAMETER_NAME);
        if(control != null) {
			control.setValue(Integer.toString(nextBannerNumber, 36));
		}
	}
    
}
