/*
 * JUnit checks of the shared helpers. They cover CSV import and export through annotated classes,
 * dd/MM/yyyy date parsing and formatting, year and day differences, and the date helpers used from
 * several threads. They also cover phone, money and XML-tag text helpers, and base64 decoding with
 * or without a data-URL prefix. Each test builds its own input. Only datas changes global state,
 * the default time zone, and it restores it in finally.
 */
package br.com.dalrebex.redenarede.commons;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.commons.csv.CSVUtils;
import br.com.dalrebex.redenarede.commons.csv.ColumnCSV;
import br.com.dalrebex.redenarede.commons.csv.VarArgCSV;
import br.com.dalrebex.redenarede.commons.utils.DateUtils;
import br.com.dalrebex.redenarede.commons.utils.FileUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import lumis.portal.UnexpectedException;

/** CSVUtils, DateUtils, StringUtils and FileUtils. */
class CommonsTest {

	/**
	 * Row type for CSVUtils. It has three fixed columns, one of them excluded from both import and
	 * export, and then a varargs tail that groups the remaining cells into Item objects.
	 */
	public static class Linha {
		@ColumnCSV(label = "Codigo") public String codigo;
		@ColumnCSV(label = "Interno", importable = false, exportable = false) public String interno;
		@ColumnCSV(label = "Nome") public String nome;
		/**
		 * Leftover cells are read in groups of Item's two columns, so x;y;z gives the items (x,y)
		 * and (z,null).
		 */
		@VarArgCSV(label = "Itens") public List<Item> itens;
	}

	public static class Item {
		@ColumnCSV(label = "A") public String a;
		@ColumnCSV(label = "B") public String b;
	}

	@Test
	void csvImportaEExporta() throws Exception {
		// The empty line, the whitespace-only line and the #-line produce no row, which leaves
		// rows only for codes 1 and 3. Cells are trimmed, so the cell " Ana " is read as Ana.
		String csv = "Codigo;Nome\n\n ; ;\n# comentario;x\n1; Ana ;x;y;z\n3;;; ;w\n";
		List<Linha> linhas = CSVUtils.parse(new BufferedReader(new StringReader(csv)), 1, Linha.class, "UTF-8");
		assertEquals(2, linhas.size());
		Linha ana = linhas.get(0);
		assertEquals("1", ana.codigo);
		assertEquals("Ana", ana.nome);
		assertNull(ana.interno);
		assertEquals(2, ana.itens.size());
		assertEquals("x", ana.itens.get(0).a);
		assertEquals("y", ana.itens.get(0).b);
		assertEquals("z", ana.itens.get(1).a);
		assertNull(ana.itens.get(1).b);
		// For 3;;; ;w the empty Nome reads as null, and the tail groups (empty, blank) and (w).
		// The all-blank group is dropped, leaving the single item (w,null).
		Linha vazia = linhas.get(1);
		assertNull(vazia.nome);
		assertEquals(1, vazia.itens.size());
		assertEquals("w", vazia.itens.get(0).a);

		ana.interno = "oculto";
		// Export writes only exportable columns, each followed by "; ". interno's value never
		// appears and the varargs items are not written, while an empty list gives empty text with
		// no header.
		assertEquals("Codigo; Nome; \n1; Ana; \n", CSVUtils.parse(List.of(ana), true));
		assertEquals("", CSVUtils.parse(List.of(), true));
	}

	@Test
	void datas() throws Exception {
		// parse reads dd/MM/yyyy. Blank text gives null, and ISO text throws UnexpectedException.
		assertEquals("15/07/1984", new SimpleDateFormat("dd/MM/yyyy").format(DateUtils.parse("15/07/1984")));
		assertNull(DateUtils.parse(" "));
		assertThrows(UnexpectedException.class, () -> DateUtils.parse("1984-07-15"));
		// getDiffYears counts completed years. The day before the 24th anniversary gives 23 and
		// the anniversary gives 24. 11/04 still gives 23, because the earlier month counts before
		// the later day.
		assertEquals(23, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("09/05/2024")));
		assertEquals(24, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("10/05/2024")));
		assertEquals(23, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("11/04/2024")));
		// getDateNoTime drops the time of day, so 14:30 comes back as 00:00:00.
		assertEquals("15/07/1984 00:00:00", DateUtils.formatTimePT(DateUtils.getDateNoTime(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/07/1984 14:30"))));

		TimeZone padrao = TimeZone.getDefault();
		// The default zone is global, so it is swapped only for this check and put back in finally
		// even when the assertion fails. From 30/03 10:00 to 01/04 08:00 only 45 real hours pass,
		// under two days, yet the dates are 2 calendar days apart.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			// 31/03/2024 has 23 hours there
			assertEquals(2, DateUtils.getDiffDaysIgnoreTime(new GregorianCalendar(2024, Calendar.MARCH, 30, 10, 0).getTime(),
					new GregorianCalendar(2024, Calendar.APRIL, 1, 8, 0).getTime()));
		} finally {
			TimeZone.setDefault(padrao);
		}
	}

	@Test
	void datasEmVariasThreads() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(4);
		try {
			List<Future<?>> tarefas = new ArrayList<>();
			for (int t = 1; t <= 4; t++) {
				// For t from 1 to 4 this gives 11/01/1960, 12/02/1970, 13/03/1980 and 14/04/1990,
				// one distinct date per thread, so any state that parsing shares across threads
				// would show up as a mismatch.
				String data = "1" + t + "/0" + t + "/19" + (t + 5) + "0";
				tarefas.add(threads.submit(() -> {
					for (int i = 0; i < 2000; i++) {
						// Each thread runs 2000 round trips, parse followed by formatNoTimePT, and
						// each must return the same text.
						assertEquals(data, DateUtils.formatNoTimePT(DateUtils.parse(data)));
					}
					return null;
				}));
			}
			for (Future<?> tarefa : tarefas) {
				// get rethrows an assertion failure from a worker wrapped in ExecutionException,
				// which fails the test.
				tarefa.get();
			}
		} finally {
			threads.shutdown();
		}
	}

	@Test
	void textos() {
		assertTrue(StringUtils.isBlankOrNull("  "));
		assertFalse(StringUtils.isBlankOrNull(" a"));
		// Eleven digits are formatted as (DD) 5-4. Already formatted ten-digit input comes out in
		// (DD) 4-4 form.
		assertEquals("(11) 98765-4321", StringUtils.formatPhone("11987654321"));
		assertEquals("(21) 3333-4444", StringUtils.formatPhone("(21) 3333-4444"));
		// Brazilian money format uses a dot for thousands and a comma before two decimals, with
		// the minus sign kept in front.
		assertEquals("1.234,50", StringUtils.formatMoneyBr(1234.5));
		assertEquals("-1.234,50", StringUtils.formatMoneyBr(-1234.5));
		// Only elements whose local name is exactly a are replaced, with or without a prefix and
		// keeping their attributes. ab and ns:ab keep their content.
		assertEquals("<a id='1'>x</a><ab>2</ab><ns:a>x</ns:a><ns:ab>4</ns:ab>",
				StringUtils.replaceContentXMLTags("<a id='1'>1</a><ab>2</ab><ns:a>3</ns:a><ns:ab>4</ns:ab>", "x", "a"));
	}

	@Test
	void arquivos() throws Exception {
		// The text is encoded in ISO-8859-1, so ç and ã are one byte each, and decoding must use
		// that same charset to give the text back.
		byte[] texto = "ção;1\n".getBytes(StandardCharsets.ISO_8859_1);
		String base64 = Base64.getEncoder().encodeToString(texto);
		// A data:...;base64, prefix is stripped before decoding, and bare base64 must decode to
		// the same bytes.
		assertArrayEquals(texto, FileUtils.getByteArrayInputStream("data:text/csv;base64," + base64).readAllBytes());
		assertArrayEquals(texto, FileUtils.getByteArrayInputStream(base64).readAllBytes());
		assertEquals("ção;1\n", FileUtils.base64UrlDecode("data:text/csv;base64," + base64, "ISO-8859-1"));
	}
}
