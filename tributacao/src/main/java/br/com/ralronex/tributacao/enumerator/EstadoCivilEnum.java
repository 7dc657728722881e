/*
 * Lists civil statuses, each with a numeric code, a letter code and a label; both reverse lookups
 * return null rather than throwing when nothing matches.
 */
package br.com.ralronex.tributacao.enumerator;

public enum EstadoCivilEnum {
	SOLTEIRO(1L, "S", "Solteiro"),
	CASADO(2L, "C", "Casado"),
	DESQUITADO(3L, "DE", "Desquitado"),
	VIUVO(4L, "V", "Viúvo"),
	DIVORCIADO(5L, "D", "Divorciado"),
	CONCUBINADO(6L,"CO","Concubinado"),
	UNIAOESTAVEL(7L, "U", "União Estável");
		

	final Long codigo;
	final String sigla;
	final String descricao;
	
	EstadoCivilEnum(Long codigo, String sigla, String descricao) {
		this.codigo = codigo;
		this.sigla = sigla;
		this.descricao = descricao;

	}
	
	public Long getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getSigla() {
		return sigla;
	}

	
	/**
	 * Matches the whole code ignoring case, not a prefix: "de" gives DESQUITADO and "D" gives
	 * DIVORCIADO; null or unknown input yields null.
	 */
	public static EstadoCivilEnum fromString(String sigla) {
		if(sigla!=null) {
			for (EstadoCivilEnum civil : EstadoCivilEnum.values()) {
				if(sigla.equalsIgnoreCase(civil.sigla)) {
					return civil;
				}
			}
		}
		return null;
	}

	
	/**
	 * Compares by Long value, so 7L gives UNIAOESTAVEL while 0L or null gives null.
	 */
	public static EstadoCivilEnum fromLong(Long codigo) {
		if(codigo!=null) {
			for (EstadoCivilEnum civil : EstadoCivilEnum.values()) {
				if(codigo.equals(civil.codigo)) {
					return civil;
				}
			}
		}
		return null;
	}

}
