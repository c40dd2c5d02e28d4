package br.com.dalrebex.redenarede.commons;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.commons.csv.CSVUtils;
import br.com.dalrebex.redenarede.commons.csv.ColumnCSV;
import br.com.dalrebex.redenarede.commons.csv.VarArgCSV;
import br.com.dalrebex.redenarede.commons.utils.DateUtils;
import br.com.dalrebex.redenarede.commons.utils.FileUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import lumis.portal.UnexpectedException;

/** Job 30: CSVUtils, DateUtils, StringUtils and FileUtils. */
class CommonsTest {

	public static class Linha {
		@ColumnCSV(label = "Codigo") public String codigo;
		@ColumnCSV(label = "Interno", importable = false) public String interno;
		@ColumnCSV(label = "Nome") public String nome;
		@VarArgCSV(label = "Itens") public List<Item> itens;
	}

	public static class Item {
		@ColumnCSV(label = "A") public String a;
		@ColumnCSV(label = "B") public String b;
	}

	@Test
	void csvImportaEExporta() throws Exception {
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
		Linha vazia = linhas.get(1);
		assertNull(vazia.nome);
		assertEquals(1, vazia.itens.size());
		assertEquals("w", vazia.itens.get(0).a);

		assertEquals("Codigo; Interno; Nome; \n1; ; Ana; \n", CSVUtils.parse(List.of(ana), true));
	}

	@Test
	void datas() throws Exception {
		assertEquals("15/07/1984", new SimpleDateFormat("dd/MM/yyyy").format(DateUtils.parse("15/07/1984")));
		assertNull(DateUtils.parse(" "));
		assertThrows(UnexpectedException.class, () -> DateUtils.parse("1984-07-15"));
		assertEquals(23, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("09/05/2024")));
		assertEquals(24, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("10/05/2024")));
		assertEquals(23, DateUtils.getDiffYears(DateUtils.parse("10/05/2000"), DateUtils.parse("11/04/2024")));
		assertEquals("15/07/1984 00:00:00", DateUtils.formatTimePT(DateUtils.getDateNoTime(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/07/1984 14:30"))));
	}

	@Test
	void textos() {
		assertTrue(StringUtils.isBlankOrNull("  "));
		assertFalse(StringUtils.isBlankOrNull(" a"));
		assertEquals("(11) 98765-4321", StringUtils.formatPhone("11987654321"));
		assertEquals("(21) 3333-4444", StringUtils.formatPhone("(21) 3333-4444"));
	}

	@Test
	void arquivos() throws Exception {
		byte[] texto = "ção;1\n".getBytes(StandardCharsets.ISO_8859_1);
		String base64 = Base64.getEncoder().encodeToString(texto);
		assertArrayEquals(texto, FileUtils.getByteArrayInputStream("data:text/csv;base64," + base64).readAllBytes());
		assertArrayEquals(texto, FileUtils.getByteArrayInputStream(base64).readAllBytes());
		assertEquals("ção;1\n", FileUtils.base64UrlDecode("data:text/csv;base64," + base64, "ISO-8859-1"));
	}
}
