package br.com.ralronex.util.sql;

/**
 * The system's modules, each with the code that keys its rows (parameters, permissions,
 * sequences). toString gives the code.
 */
public enum Modulo {

	TRIBUTOS("05"),
	MAISISS("38"),
	ALVARAONLINE("40"),
	RECURSOSHUMANOS("42"),
	CEMITERIO("43"),
	CONFIGURACAO("90");

	private final String codigo;

	private Modulo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}

	/**
	 * The module of that code, or null when no module has it.
	 */
	public static Modulo fromCodigo(String codigo) {
		for (Modulo modulo : values()) {
			if (modulo.codigo.equals(codigo)) {
				return modulo;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return codigo;
	}

}
