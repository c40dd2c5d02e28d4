/*
 * Formats, parses and compares java.util.Date values using Brazilian Portuguese and US English
 * patterns. The patterns live in shared static SimpleDateFormat instances. Every method that
 * touches one is synchronized on the class, because a SimpleDateFormat keeps mutable state while
 * it works. Day arithmetic either divides raw millisecond gaps or first moves both dates to
 * midnight with getDateNoTime, in the default time zone of Calendar.getInstance.
 */
package br.com.dalrebex.redenarede.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lumis.portal.UnexpectedException;

public class DateUtils {
	private static final Locale localePT = new Locale("pt", "BR");
	private static final Locale localeEN = new Locale("en", "US");
    private static final SimpleDateFormat FORMATER_PT = new SimpleDateFormat("dd/MM/yyyy", localePT);
    private static final SimpleDateFormat FORMATER_TIME = new SimpleDateFormat("HH:mm:ss", localePT);
    private static final SimpleDateFormat FORMATER_EN = new SimpleDateFormat("MM/dd/yyyy", localeEN);
    private static final SimpleDateFormat FORMATER_TIME_EN = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", localeEN);
    private static final SimpleDateFormat FORMATER_TIME_PT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", localePT);
    private static final SimpleDateFormat FORMATER_MY_PT = new SimpleDateFormat("MMM/yyyy", localePT);
    private static final SimpleDateFormat FORMATER_MY_EN = new SimpleDateFormat("MMM/yyyy", localeEN);
    private static final SimpleDateFormat MONTH_FORMATER_PT = new SimpleDateFormat("MMMM", localePT);
    private static final SimpleDateFormat YEAR_FORMATER_PT = new SimpleDateFormat("yyyy", localePT);
    private static final SimpleDateFormat DAY_FORMATER_PT = new SimpleDateFormat("dd", localePT);
    private static final SimpleDateFormat FORMATER_GAMA = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", localePT);
    private static final SimpleDateFormat FORMATER_GAMA_NO_TIME = new SimpleDateFormat("yyyy-MM-dd", localePT);

    /**
     * Gives midnight of today in the default time zone, with milliseconds cleared, so it equals
     * getDateNoTime of any moment today.
     */
    public static Date getCurrentDateNoTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Whole days from startDate to endDate, positive when endDate is later. The millisecond gap is
     * truncated toward zero, so 36 hours gives 1 and minus 36 hours gives -1. The time of day
     * therefore counts.
     */
    public static int diffDays(Date startDate, Date endDate) {
        return (int) -((startDate.getTime() - endDate.getTime()) / (1000L * 60 * 60 * 24));
    }
    
    /**
     * Counts month boundaries and ignores days: twelve per year of difference plus the difference
     * of the zero-based months. From November to February of the next year this gives 12 + 1 - 10
     * = 3.
     */
    public static int diffMonths(Date startDate, Date endDate) {
    	Calendar sDate = Calendar.getInstance();
    	Calendar eDate = Calendar.getInstance();
        
    	sDate.setTime(startDate);
    	eDate.setTime(endDate);
        
        int diffYear = eDate.get(Calendar.YEAR) - sDate.get(Calendar.YEAR);
        int diffMonths = diffYear * 12 + eDate.get(Calendar.MONTH) - sDate.get(Calendar.MONTH);
    	
    	// A negative count is flipped, so the order of the arguments does not matter and the
    	// result is never negative.
    	if (diffMonths < 0) {
    		diffMonths *= -1;
    	}
    	
    	return diffMonths;
    }

    /**
     * Any locale other than exactly en_US, en_GB included, gets the Portuguese pattern. A null
     * locale throws NullPointerException at equals.
     */
    public static String formatNoTime(Date date, Locale locale) {
    		if (locale.equals(localeEN)) {
    			return formatNoTimeEN(date);
    		} else {
    			return formatNoTimePT(date);
    		}
    }
    
    public static synchronized String formatNoTimePT(Date date) {
        if (date == null) {
            return null;
        }
        return FORMATER_PT.format(date);
    }
    
    public static synchronized String formatNoTimeEN(Date date) {
        if (date == null) {
            return null;
        }
        return FORMATER_EN.format(date);
    }
    
    public static synchronized String formatTimeEN(Date date) {
        if (date == null) {
            return null;
        }
        return FORMATER_TIME_EN.format(date);
    }

    public static synchronized String formatTimePT(Date date) {
        if (date == null) {
            return null;
        }
        return FORMATER_TIME_PT.format(date);
    }

    public static synchronized String formatNoDatePT(Date date) {
        if (date == null) {
            return null;
        }
        return FORMATER_TIME.format(date);
    }

    /**
     * Reads dd/MM/yyyy text with the shared FORMATER_PT. Null, empty or all-space text gives null,
     * and a ParseException is wrapped in UnexpectedException. SimpleDateFormat is lenient by
     * default, so day 32 of January rolls into February instead of failing.
     */
    public static synchronized Date parse(String date) throws UnexpectedException {
        if (StringUtils.isBlankOrNull(date)) {
            return null;
        }
        try {
            return FORMATER_PT.parse(date);
        } catch (ParseException e) {
            throw new UnexpectedException(e);
        }
    }

    public static String formatMMMyyyy(Date date) {
        return formatMMMyyyy(date, null);
    }

    /**
     * Locales are compared through toString, so only null or pt_BR select Portuguese month
     * abbreviations; every other locale, pt_PT included, gets English.
     */
    public static synchronized String formatMMMyyyy(Date date, Locale locale) {
    	if (locale == null || locale.toString().equals(localePT.toString())) {
    		return FORMATER_MY_PT.format(date);
    	} else {
    		return FORMATER_MY_EN.format(date);
    	}
    }
    
    public static synchronized String formatGama(Date date) {
        if (date == null) {
        	return null;
        }
    	return FORMATER_GAMA.format(date);
    }
    
    public static synchronized String formatGamaNoTime(Date date) {
        if (date == null) {
        	return null;
        }
    	return FORMATER_GAMA_NO_TIME.format(date);
    }

    public static long getDiffDaysIgnoreTime(Date before, Date after) {
    	// Both dates are set to midnight first, so the time of day does not matter. The result is
    	// negative when after is the earlier date. Rounding keeps a 23- or 25-hour day (a daylight
    	// saving change) as one day.
    	return Math.round((DateUtils.getDateNoTime(after).getTime() - DateUtils.getDateNoTime(before).getTime()) / (1000d * 60 * 60 * 24));
    }
    
    /**
     * Completed years from first to last, counted like an age. The plain year difference drops by
     * one when last's month and day fall before first's. For example, March of year Y to February
     * of Y+10 gives 10 - 1 = 9.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(last);
        int age = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        int month1 = b.get(Calendar.MONTH);
        int month2 = a.get(Calendar.MONTH);
			if (month2 > month1) {
				age--;
			} else if (month1 == month2) {
				int day1 = b.get(Calendar.DAY_OF_MONTH);
				int day2 = a.get(Calendar.DAY_OF_MONTH);
				if (day2 > day1) {
					age--;
				}
			}
        return age;
    }
    
    /**
     * Returns a new Date at midnight of the same calendar day in the default time zone, leaving
     * the argument unchanged.
     */
    public static Date getDateNoTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        
        return c.getTime();
    }

    public static synchronized String getMonthWord(Date date) {
        if (date == null) {
        	return null;
        }
    	return MONTH_FORMATER_PT.format(date);
    }

    public static synchronized String getYear(Date date) {
        if (date == null) {
        	return null;
        }
    	return YEAR_FORMATER_PT.format(date);
    }

    /**
     * Two-digit, zero-padded day of the month, so day 7 gives "07".
     */
    public static synchronized String getDia(Date date) {
        if (date == null) {
        	return null;
        }
    	return DAY_FORMATER_PT.format(date);
    }
}
