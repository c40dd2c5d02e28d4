package br.com.dalrebex.redenarede.commons.csv;

import br.com.dalrebex.redenarede.commons.exceptions.ManageGSPException;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps between objects and semicolon-separated text using the fields marked with ColumnCSV.
 * Columns follow the order that getDeclaredFields returns.
 */
public class CSVUtils {
	public static final String CSV_DIVISOR_COLUMN = ";";
	private static final String CHARSET_FILE = "ISO-8859-1";
	public static String IGNORE_LINE_CODE = "#";

	/**
	 * Every marked, exportable field is written as its value followed by "; ", the last one included, and each
	 * row ends with "\n". A null value gives an empty cell, so fields a=1 and b=null give "1; ; ".
	 */
	public static String parse(List<?> objects, boolean printHeader) throws IllegalAccessException {
		StringBuilder sb = new StringBuilder();
		if (printHeader && !objects.isEmpty()) {
			printHeader(objects, sb);
		}

		for (Object obj : objects) {
			for (Field field : obj.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				ColumnCSV column = field.getAnnotation(ColumnCSV.class);
				if (column != null && column.exportable()) {
					Object value = field.get(obj);
					sb.append(value != null ? value : "").append(CSV_DIVISOR_COLUMN).append(" ");
				}
			}
			sb.append("\n");
		}

		return sb.toString();
	}

	/**
	 * Labels come from the first element's class only, so headers and rows line up only when every
	 * element has that class.
	 */
	private static String printHeader(List<?> objects, StringBuilder sb) {
		Object obj = objects.get(0);
		for (Field field : obj.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			ColumnCSV column = field.getAnnotation(ColumnCSV.class);
			if (column != null && column.exportable()) {
				sb.append(column.label() + CSV_DIVISOR_COLUMN + " ");
			}
		}
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Parse de arquivo CSV para lista de objetos. Onde a coluna tem o seguinte
	 * padrão: ";" sendo a divisória entre colunas do mesmo registro.
	 *
	 * Utiliza a encoding ISO-8859-1.
	 */
	public static <T> List<T> parse(File file, int firstLine, Class<T> clazz) throws ManageGSPException {
		// Only these three exception types are wrapped. A ManageGSPException from the row parser
		// passes through unchanged.
		try {
			return parse(file, firstLine, clazz, CHARSET_FILE);
		} catch (IllegalArgumentException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (SecurityException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (IOException e) {
			throw new ManageGSPException(e.getMessage(), e);
		}
	}

	/**
	 * Parse para leitura de arquivo CSV para objetos com encoding do arquivo fornecida por
	 * parâmetro.
	 */
	public static <T> List<T> parse(File file, int firstLine, Class<T> clazz, String charsetName)
			throws IOException, ManageGSPException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
		// The reader is closed even when parsing fails.
		try {
			return parse(reader, firstLine, clazz, charsetName);
		} finally {
			reader.close();
		}
	}

	/**
	 * Parse das linhas lidas do reader para objetos, a partir da linha `firstLine`.
	 */
	public static <T> List<T> parse(BufferedReader reader, int firstLine, Class<T> clazz, String charsetName)
			throws IOException, ManageGSPException {
		List<T> list = new ArrayList<T>();
		String line = null;
		int lineCount = 0;
		List<Field> fields = getValidsFieldsToImport(clazz.getDeclaredFields());
		Field varArgField = getVarArgField(clazz.getDeclaredFields());
		List<Field> varArgFields = null;
		if (varArgField != null) {
			// The group fields come from the first generic argument of the list field, such as
			// Item in List<Item>.
			varArgFields = getValidsFieldsToImport(getFirstGenericClass(varArgField).getDeclaredFields());
		}
		while ((line = reader.readLine()) != null) {
			/*
			 * Linhas em branco (desconsiderando as colunas separadoras) não são
			 * válidas e devem ser ignoradas.
			 */
			if (StringUtils.isBlankOrNull(line.replaceAll(CSV_DIVISOR_COLUMN, ""))) {
				// Skipped blank lines, including lines of only ";" and spaces, do not count toward
				// firstLine.
				continue;
			}

			/* Quando a linha atual for menor que a permitida, deve ser ignorada. */
			if (firstLine > lineCount) {
				lineCount++;
				continue;
			}

			/* Quando a linha atual for começar por "#", será considerada uma de comentário, e deve ser ignorada */
			if (!line.startsWith(IGNORE_LINE_CODE)) {
				list.add(parse(line, clazz, fields, varArgField, varArgFields));
			}

			lineCount++;
		}
		return list;
	}

	/**
	 * Cells are matched by position to fields, and the raw text is assigned. Fields must therefore
	 * be String-typed, or set fails and ends in ManageGSPException. clazz needs a public no-arg
	 * constructor.
	 */
	public static <T> T parse(String line, Class<T> clazz, List<Field> fields, Field varArgField, List<Field> varArgFields)
			throws ManageGSPException {
		int i = 0;
		List varArgList = null;
		try {
			T obj = clazz.getConstructor().newInstance();
			varArgList = getOrCreateVarArgList(obj, varArgField);
			// split drops trailing empty cells, so "a;b;;" yields two values and any later fields
			// stay unset.
			String values[] = line.split(CSV_DIVISOR_COLUMN);
			for (i = 0; i < values.length && i < fields.size(); i++) {
				String value = values[i].trim();
				// An empty cell leaves the field with whatever value the constructor gave it.
				if (!"".equals(value)) {
					fields.get(i).set(obj, value);
				}
			}

			// Columns after the fields are cut into groups of varArgFields.size(), one list item
			// per group. With 2 fields and 3 group fields, "a;b;c;d;e;f;g" gives a and b on the
			// object, then items (c,d,e) and (f,g,unset).
			if (varArgField != null) {
				while (i < values.length) {
					Object objVarArg = instanceFirstGeneric(varArgField);
					int j = i + varArgFields.size();
					boolean hasAnyValue = false;
					// i keeps advancing across groups, so the outer loop ends once every column is
					// consumed.
					for (int z = 0; i < values.length && i < j; i++, z++) {
						String value = values[i].trim();
						if (!"".equals(value)) {
							varArgFields.get(z).set(objVarArg, value);
							hasAnyValue = true;
						}
					}
					// A group made only of empty cells adds no item.
					if (hasAnyValue) {
						varArgList.add(objVarArg);
					}
				}
			}

			return obj;
		} catch (InstantiationException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			throw new ManageGSPException(e.getMessage(), e);
		} catch (SecurityException e) {
			throw new ManageGSPException(e.getMessage(), e);
		}
	}

	/**
	 * Cria instância do tipo genérico de um field.
	 */
	private static Object instanceFirstGeneric(Field field)
			throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, SecurityException {
		// Needs a parameterized type whose first argument is a class with a public no-arg
		// constructor. A raw type yields null.
		Type type = field.getGenericType();
		if (type instanceof ParameterizedType) {
			ParameterizedType pType = (ParameterizedType) type;
			Type[] arr = pType.getActualTypeArguments();
			if (arr != null && arr.length > 0) {
				return ((Class) arr[0]).getConstructor().newInstance();
			}
		}
		return null;
	}

	private static Class getFirstGenericClass(Field field) {
		Type type = field.getGenericType();
		if (type instanceof ParameterizedType) {
			ParameterizedType pType = (ParameterizedType) type;
			Type[] arr = pType.getActualTypeArguments();
			if (arr != null && arr.length > 0) {
				return (Class) arr[0];
			}
		}
		return null;
	}

	private static List getOrCreateVarArgList(Object obj, Field varArgField)
			throws IllegalArgumentException,
					IllegalAccessException {
		if (varArgField != null) {
			// When the list is absent, a new one is stored on the object, so the items added later
			// belong to it.
			List varArgColection = (List) varArgField.get(obj);
			if (varArgColection == null) {
				varArgColection = new ArrayList();
				varArgField.set(obj, varArgColection);
			}
			return varArgColection;
		}
		return null;
	}

	/**
	 * Retorna campos importáveis.
	 */
	public static List<Field> getValidsFieldsToImport(Field fields[]) {
		List<Field> fieldsList = new ArrayList<Field>();
		for (Field f : fields) {
			ColumnCSV c = f.getAnnotation(ColumnCSV.class);
			// Fields with importable=false are left out, which shifts later columns one position
			// to the left.
			if (c != null && c.importable()) {
				f.setAccessible(true);
				fieldsList.add(f);
			}
		}
		return fieldsList;
	}

	/**
	 * Recupera field var arg do parâmetro fields.
	 */
	public static Field getVarArgField(Field fields[]) {
		// Only the last declared field is checked for VarArgCSV, and the array must not be empty.
		Field f = fields[fields.length - 1];
		f.setAccessible(true);
		VarArgCSV v = f.getAnnotation(VarArgCSV.class);
		if (v == null) {
			return null;
		}
		return f;
	}
}
