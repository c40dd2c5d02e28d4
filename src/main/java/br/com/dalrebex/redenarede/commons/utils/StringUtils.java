/*
 * Provides null-tolerant static string helpers: blank and equality checks, password character
 * tests, Brazilian money and phone formatting, accent stripping, truncation and regex replacement
 * of XML element contents. The helpers share no state beyond two character-set constants.
 */
package br.com.dalrebex.redenarede.commons.utils;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils {
	public static final String PASSWORD_SPECIAL_LETTERS = "!@#$*,?";
	
	/**
	 * Only the space character counts as blank, so a tab or newline makes the string non-blank,
	 * while the empty string is blank.
	 */
	public static boolean isBlankOrNull(String arg){
		if(arg == null){
			return true;
		}
		for(int i = 0; i < arg.length(); i++){
			if(arg.charAt(i) != ' '){
				return false;
			}
		}
		return true;
	}
	
	public static boolean equals(String first, String second){
		if(first == null && second == null){
			return true;
		}
		if(first != null && second == null){
			return false;
		}
		if(first == null && second != null){
			return false;
		}
		return first.equals(second);
	}
	
	
	public static boolean hasUppercase(String str) {
		if (str == null) {
			return false;
		}
		
		for (int i = 0; i < str.length(); i++) {
			if (Character.isUpperCase(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean hasLowerCase(String str) {
		if (str == null) {
			return false;
		}
		
		for (int i = 0; i < str.length(); i++) {
			if (Character.isLowerCase(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasNumeric(String str) {
		if (str == null) {
			return false;
		}
		
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean hasPasswordSpecialLetter(String str) {
		if (str == null) {
			return false;
		}
		
		for (int i = 0; i < str.length(); i++) {
			// The constant works as a character set: indexOf finds whether this character of str
			// appears in it.
			if (PASSWORD_SPECIAL_LETTERS.indexOf(str.charAt(i)) > -1) {
				return true;
			}
		}
		return false;
	}

	public static final String ADDRESS_NUMBER_SPECIAL_LETTERS = "!@#$*,?";
	
	public static boolean hasAddressNumberSpecialLetter(String str) {
		if (str == null) {
			return false;
		}
		
		for (int i = 0; i < str.length(); i++) {
			if (ADDRESS_NUMBER_SPECIAL_LETTERS.indexOf(str.charAt(i)) > -1) {
				return true;
			}
		}
		return false;
	}
	
	public static String formatMoneyBr(Number valor) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        // Drops the currency symbol and the space after it, keeping a leading minus sign.
        return formatter.format(valor).replaceFirst("R\\$.", "");
    }
	
	/**
	 * Strips non-digits first. Ten digits split 2/4/rest, so "1133334444" becomes "(11)
	 * 3333-4444". Any other length splits 2/5/rest, so "11933334444" becomes "(11) 93333-4444".
	 * Fewer than seven digits make substring throw StringIndexOutOfBoundsException.
	 */
	public static String formatPhone(String telefone) {
	    if (telefone == null) {
	        return null;
        }
	    String telefoneAux = telefone.replaceAll("\\D", "");

	    if (telefoneAux.length() == 10) {
            return new StringBuilder("(").append(telefoneAux.substring(0, 2)).append(") ").append(telefoneAux.substring(2, 6)).append("-").append(telefoneAux.substring(6)).toString();
        }
        else {
            return new StringBuilder("(").append(telefoneAux.substring(0, 2)).append(") ").append(telefoneAux.substring(2, 7)).append("-").append(telefoneAux.substring(7)).toString();
        }
    }
	
	/**
	 * Copies the arguments into a new mutable ArrayList. A null array gives an empty list, and
	 * null elements are kept.
	 */
	public static List<String> getList(String... args) {
		List<String> list = new ArrayList<String>();
		if (args == null) {
			return list;
		}
		for (String str : args) {
			list.add(str);
		}
		return list;
	}
	
	/**
	 * NFD splits each accented letter into its base letter plus a combining mark, and the regex
	 * removes the marks, so "ação" becomes "acao".
	 */
	public static String normalize(String text) {
		if (text == null) return null;
		return Normalizer.normalize(text, Normalizer.Form.NFD)
			.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	public static String normalizeUpper(String text) {
		if (text == null) return null;
		return Normalizer.normalize(text, Normalizer.Form.NFD)
			.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toUpperCase();
	}

	/**
	 * Cuts to length characters and then trims, so the result can be shorter than length: "ab cd"
	 * with 3 gives "ab". Strings no longer than length come back untouched and untrimmed.
	 */
	public static String cutStringTrim(String str, int length) {
		if (str == null) {
			return str;
		}
		if (str.length() <= length) {
			return str;
		}
		return str.substring(0, length).trim();
	}
	
	public static void main(String[] args) {
		System.out.println(cutStringTrim("12345    6    ", 5));
	}
	
	/**
	 * Substitui conteúdo entre tags xml `tagsName` para `newValue`.
	 */
	public static String replaceContentXMLTags(String xml, String newValue, String... tagsName) {
		// For each name, the text between an opening tag and the nearest following closing tag of
		// that name becomes newValue. The lookahead keeps "pass" from matching "<password>". Since
		// "." skips line breaks, multi-line contents stay unchanged. A "$" or "\" in newValue is
		// read as replacement syntax.
		if (xml == null) {
			return null;
		}
		for (String tagName : tagsName) {
			xml = xml.replaceAll("(<" + tagName + "(?![\\w.:-])[^>]*>?).*?(</" + tagName + "(?![\\w.:-])>?)", "$1" + newValue + "$2");
		}
		return replaceContentXMLTagsWithNameSpace(xml, newValue, tagsName);
	}
	
	/**
	 * Substitui conteúdo entre tags xml `tagsName` com namespace para `newValue`.
	 */
	private static String replaceContentXMLTagsWithNameSpace(String xml, String newValue, String... tagsName) {
		if (xml == null) {
			return null;
		}
		for (String tagName : tagsName) {
			// [^:]* accepts any prefix before the colon, so "<ns:pass>x</ns:pass>" has its x
			// replaced as well.
			xml = xml.replaceAll("(<[^:]*:" + tagName + "(?![\\w.:-])[^>]*>?).*?(</[^:]*:" + tagName + "(?![\\w.:-])>?)", "$1" + newValue + "$2");
		}
		return xml;
	}
}
