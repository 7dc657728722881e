package br.com.ralronex.util.string;

import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.service.impl.SrvValidarCnpjCpfImpl;
import br.com.ralronex.util.service.providers.impl.ValidarCnpjCpfCaelumProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Classe utilitária para tratamento de strings
 */
public final class EloStringUtils {

	/**
	 * Caracteres acentuados e suas entidades HTML, para uso em {@link #replaceTemplates(String, Map)}.
	 */
	public static final Map<String, String> HTML_ACENTOS_TEMPLATE;

	static {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("á", "&aacute;");
		map.put("à", "&agrave;");
		map.put("â", "&acirc;");
		map.put("ã", "&atilde;");
		map.put("ä", "&auml;");
		map.put("é", "&eacute;");
		map.put("è", "&egrave;");
		map.put("ê", "&ecirc;");
		map.put("ë", "&euml;");
		map.put("í", "&iacute;");
		map.put("ì", "&igrave;");
		map.put("î", "&icirc;");
		map.put("ï", "&iuml;");
		map.put("ó", "&oacute;");
		map.put("ò", "&ograve;");
		map.put("ô", "&ocirc;");
		map.put("õ", "&otilde;");
		map.put("ö", "&ouml;");
		map.put("ú", "&uacute;");
		map.put("ù", "&ugrave;");
		map.put("û", "&ucirc;");
		map.put("ü", "&uuml;");
		map.put("ç", "&ccedil;");
		map.put("ñ", "&ntilde;");
		map.put("Á", "&Aacute;");
		map.put("À", "&Agrave;");
		map.put("Â", "&Acirc;");
		map.put("Ã", "&Atilde;");
		map.put("Ä", "&Auml;");
		map.put("É", "&Eacute;");
		map.put("È", "&Egrave;");
		map.put("Ê", "&Ecirc;");
		map.put("Ë", "&Euml;");
		map.put("Í", "&Iacute;");
		map.put("Ì", "&Igrave;");
		map.put("Î", "&Icirc;");
		map.put("Ï", "&Iuml;");
		map.put("Ó", "&Oacute;");
		map.put("Ò", "&Ograve;");
		map.put("Ô", "&Ocirc;");
		map.put("Õ", "&Otilde;");
		map.put("Ö", "&Ouml;");
		map.put("Ú", "&Uacute;");
		map.put("Ù", "&Ugrave;");
		map.put("Û", "&Ucirc;");
		map.put("Ü", "&Uuml;");
		map.put("Ç", "&Ccedil;");
		map.put("Ñ", "&Ntilde;");
		map.put("º", "&ordm;");
		map.put("ª", "&ordf;");
		HTML_ACENTOS_TEMPLATE = Collections.unmodifiableMap(map);
	}

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$");

	/**
	 * Utility classes não devem possuir construtores acessíveis.
	 */
	private EloStringUtils() {
	}

	/**
	 * Verdadeiro para null, vazio ou apenas espaços.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * Concatena os valores na ordem recebida.
	 */
	public static String build(Object... values) {
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * Trim sem NullPointerException: null devolve null.
	 */
	public static String safeTrim(String value) {
		return value == null ? null : value.trim();
	}

	/**
	 * Compara duas strings considerando null e vazio como iguais.
	 */
	public static boolean equalsEmptyDefault(String a, String b) {
		String valorA = isEmpty(a) ? "" : a;
		String valorB = isEmpty(b) ? "" : b;
		return valorA.equals(valorB);
	}

	/**
	 * Completa o valor com o caractere informado até o tamanho, à esquerda (LEFT), à direita
	 * (RIGHT) ou dos dois lados (CENTER). Valores maiores que o tamanho são cortados nele.
	 */
	public static String pad(String value, PadOption option, int size, char character) {
		String valor = value == null ? "" : value;
		if (valor.length() >= size) {
			return valor.substring(0, size);
		}
		int falta = size - valor.length();
		StringBuilder sb = new StringBuilder();
		switch (option) {
		case LEFT:
			appendChar(sb, character, falta);
			sb.append(valor);
			break;
		case RIGHT:
			sb.append(valor);
			appendChar(sb, character, falta);
			break;
		case CENTER:
			appendChar(sb, character, falta / 2);
			sb.append(valor);
			appendChar(sb, character, falta - (falta / 2));
			break;
		}
		return sb.toString();
	}

	/**
	 * {@link #pad(String, PadOption, int, char)} com espaços.
	 */
	public static String pad(String value, PadOption option, int size) {
		return pad(value, option, size, ' ');
	}

	private static void appendChar(StringBuilder sb, char character, int quantidade) {
		for (int i = 0; i < quantidade; i++) {
			sb.append(character);
		}
	}

	/**
	 * Substitui no texto cada chave do template pelo seu valor.
	 */
	public static String replaceTemplates(String texto, Map<String, String> templates) {
		if (texto == null) {
			return null;
		}
		String resultado = texto;
		for (Map.Entry<String, String> entry : templates.entrySet()) {
			resultado = resultado.replace(entry.getKey(), entry.getValue());
		}
		return resultado;
	}

	/**
	 * Remove acentos e cedilhas, mantendo as letras base.
	 */
	public static String retiraAcentos(String value) {
		if (value == null) {
			return null;
		}
		return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Remove do valor todos os caracteres informados.
	 */
	public static String retiraChars(String value, char... chars) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			boolean retirar = false;
			for (char r : chars) {
				if (c == r) {
					retirar = true;
					break;
				}
			}
			if (!retirar) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Remove do valor todos os caracteres contidos em chars.
	 */
	public static String retiraChars(String value, String chars) {
		return retiraChars(value, chars.toCharArray());
	}

	/**
	 * Mantém apenas os dígitos do valor; null devolve null.
	 */
	public static String somenteNumeros(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("[^0-9]", "");
	}

	/**
	 * Mantém apenas os dígitos do valor, ou devolve null quando não resta nenhum.
	 */
	public static String somenteNumerosOuRetornaraNulo(String value) {
		String numeros = somenteNumeros(value);
		return isEmpty(numeros) ? null : numeros;
	}

	/**
	 * Número formado pelos dígitos do valor, ou null quando não há dígitos.
	 */
	public static Long getLongFromString(String value) {
		String numeros = somenteNumerosOuRetornaraNulo(value);
		return numeros == null ? null : Long.valueOf(numeros);
	}

	/**
	 * Converte cada valor (sem espaços) para Long.
	 */
	public static Long[] strToLong(String[] values) {
		Long[] result = new Long[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = Long.valueOf(values[i].trim());
		}
		return result;
	}

	/**
	 * Corta o valor no tamanho máximo informado; null devolve null.
	 */
	public static String limit(String value, int size) {
		if (value == null || value.length() <= size) {
			return value;
		}
		return value.substring(0, size);
	}

	/**
	 * Valor com as casas decimais informadas, no formato brasileiro (ex.: 1.234,56).
	 */
	public static String formatValor(BigDecimal valor, int casasDecimais) {
		DecimalFormat format = new DecimalFormat("#,##0", new DecimalFormatSymbols(new Locale("pt", "BR")));
		format.setMinimumFractionDigits(casasDecimais);
		format.setMaximumFractionDigits(casasDecimais);
		return format.format(valor);
	}

	/**
	 * CPF de 11 dígitos no formato 999.999.999-99.
	 *
	 * @throws FormatError se o valor não tiver exatamente 11 dígitos
	 */
	public static String formatCpf(String cpf) throws FormatError {
		if (cpf == null || !cpf.matches("[0-9]{11}")) {
			throw new FormatError(build("CPF inválido para formatação: ", cpf));
		}
		return build(cpf.substring(0, 3), ".", cpf.substring(3, 6), ".", cpf.substring(6, 9), "-", cpf.substring(9));
	}

	/**
	 * CNPJ de 14 dígitos no formato 99.999.999/9999-99.
	 *
	 * @throws FormatError se o valor não tiver exatamente 14 dígitos
	 */
	public static String formatCnpj(String cnpj) throws FormatError {
		if (cnpj == null || !cnpj.matches("[0-9]{14}")) {
			throw new FormatError(build("CNPJ inválido para formatação: ", cnpj));
		}
		return build(cnpj.substring(0, 2), ".", cnpj.substring(2, 5), ".", cnpj.substring(5, 8), "/",
				cnpj.substring(8, 12), "-", cnpj.substring(12));
	}

	/**
	 * Formata como CPF (11 dígitos) ou CNPJ (14 dígitos).
	 *
	 * @throws FormatError para qualquer outro valor
	 */
	public static String formatCpfCnpj(String cpfCnpj) throws FormatError {
		String valor = safeTrim(cpfCnpj);
		if (valor != null && valor.length() == 14) {
			return formatCnpj(valor);
		}
		return formatCpf(valor);
	}

	/**
	 * Formata como CPF ou CNPJ para relatórios; pontos, barras e traços já presentes no valor são
	 * descartados antes.
	 *
	 * @throws FormatError quando os dígitos não formam CPF nem CNPJ
	 */
	public static String formatCpfCnpjReport(String cpfCnpj) throws FormatError {
		return formatCpfCnpj(somenteNumeros(cpfCnpj));
	}

	/**
	 * CEP no formato 99999-999, completando com zeros à esquerda os CEPs lidos de números.
	 */
	public static String formatCepReport(String cep) {
		String valor = pad(somenteNumeros(cep), PadOption.LEFT, 8, '0');
		return build(valor.substring(0, 5), "-", valor.substring(5));
	}

	/**
	 * Telefone com 8 ou 9 dígitos (9999-9999), ou com DDD, 10 ou 11 dígitos ((99) 9999-9999).
	 *
	 * @throws FormatError para outras quantidades de dígitos
	 */
	public static String formatFone(String fone) throws FormatError {
		String numeros = somenteNumeros(fone);
		if (numeros == null) {
			throw new FormatError("Telefone inválido para formatação: null");
		}
		switch (numeros.length()) {
		case 8:
		case 9:
			return build(numeros.substring(0, numeros.length() - 4), "-", numeros.substring(numeros.length() - 4));
		case 10:
		case 11:
			return build("(", numeros.substring(0, 2), ") ", numeros.substring(2, numeros.length() - 4), "-",
					numeros.substring(numeros.length() - 4));
		default:
			throw new FormatError(build("Telefone inválido para formatação: ", fone));
		}
	}

	/**
	 * "J" (pessoa jurídica) para documentos de 14 dígitos, "F" (pessoa física) para os demais.
	 */
	public static String getTipoPessoaFromCnpjCpf(String cnpjCpf) {
		String numeros = somenteNumeros(cnpjCpf);
		return numeros != null && numeros.length() == 14 ? "J" : "F";
	}

	/**
	 * Verifica o formato do endereço de e-mail.
	 */
	public static boolean validateEmail(String email) {
		return !isEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
	}

	/**
	 * Valida os dígitos verificadores do CPF ou CNPJ.
	 */
	public static boolean validateCnpjCpf(String cnpjCpf) {
		return !isEmpty(cnpjCpf)
				&& new SrvValidarCnpjCpfImpl(new ValidarCnpjCpfCaelumProvider()).validarCnpjCpf(cnpjCpf);
	}

	/**
	 * Nome do getter do campo, ex.: "nome" devolve "getNome".
	 */
	public static String getter(String fieldName) {
		return build("get", fieldName.substring(0, 1).toUpperCase(), fieldName.substring(1));
	}

	/**
	 * Bytes em hexadecimal minúsculo, dois caracteres por byte.
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

}
