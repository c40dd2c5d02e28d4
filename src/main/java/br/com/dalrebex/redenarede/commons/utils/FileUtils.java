/*
 * Decodes base64 text, optionally wrapped as a data URL, into a byte stream or a string. Both
 * methods drop everything up to and including ";base64," when the text starts with "data:", and
 * then decode it with a commons-codec Base64 built in URL-safe mode.
 */
package br.com.dalrebex.redenarede.commons.utils;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

public final class FileUtils {
	
	public static ByteArrayInputStream getByteArrayInputStream(String arquivoURL) {
        //removendo header do arquivo com encoding base 64
        if (arquivoURL.startsWith("data:")) {
            int base64 = arquivoURL.indexOf(";base64,");
            // A "data:" text without the ";base64," marker is decoded as it stands.
            if (base64 > 0) {
                arquivoURL = arquivoURL.substring(base64 + (";base64,").length());
            }
        }

        //decodando o base 64
        Base64 decoder = new Base64(true);

        byte[] decodedBytes = decoder.decode(arquivoURL);
		return new ByteArrayInputStream(decodedBytes);
	}
	
	public static String base64UrlDecode(String arquivoURL, String charset) {
	    //removendo header do arquivo com encoding base 64
		if (arquivoURL.startsWith("data:")) {
			int base64 = arquivoURL.indexOf(";base64,");
			if (base64 > 0) {
				arquivoURL = arquivoURL.substring(base64 + (";base64,").length());
			}
		}

		//decodando o base 64
		Base64 decoder = new Base64(true);
		byte[] decodedBytes = decoder.decode(arquivoURL);
		// charset must name a supported charset, or Charset.forName throws.
		return new String(decodedBytes, Charset.forName(charset));
	}
	
}
