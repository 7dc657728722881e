/*
 * Three kinds, each keyed by a one-letter code, plus a check of whether a code belongs to
 * TIPO_COTAUNICA.
 */
package br.com.ralronex.tributacao.domain.enumType;

public enum TipoFormaPagamento {

    TIPO_COTAUNICA("U"),
    TIPO_PARCELADO("P"),
    TIPO_RESTANTE("R");

    private final String tipo;

    TipoFormaPagamento(String tipo) {
        this.tipo = tipo;
    }

	public String getTipo() {
		return tipo;
	}

	public boolean isCotaUnica() {
		return isCotaUnica(getTipo());
	}

	/**
	 * Matching ignores case, so "u" returns true and "P" false; a null or unknown code matches
	 * nothing and returns false.
	 */
	public static boolean isCotaUnica(String tipo) {
		for (TipoFormaPagamento item : values()) {
			if (item.getTipo().equalsIgnoreCase(tipo)) {
				return item == TIPO_COTAUNICA;
			}
		}
		return false;
	}

}
