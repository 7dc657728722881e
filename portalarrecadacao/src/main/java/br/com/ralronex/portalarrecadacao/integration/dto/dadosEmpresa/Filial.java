/*
 * Holds a registration number, a CNPJ and a ds_uf string for one entry, deserialized by Jackson
 * with unknown properties ignored; all three are text, so leading zeros are preserved.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Filial implements Serializable {

	/**
	 * Explicit serialization id; Java serialization rejects a stream whose id differs.
	 */
	private static final long serialVersionUID = 4737689069697595439L;

	private String nu_numero_registro;

	private String nu_cnpj;

	private String ds_uf;

	public String getNu_numero_registro() {
		return nu_numero_registro;
	}

	public void setNu_numero_registro(String nu_numero_registro) {
		this.nu_numero_registro = nu_numero_registro;
	}

	public String getNu_cnpj() {
		return nu_cnpj;
	}

	public void setNu_cnpj(String nu_cnpj) {
		this.nu_cnpj = nu_cnpj;
	}

	public String getDs_uf() {
		return ds_uf;
	}

	public void setDs_uf(String ds_uf) {
		this.ds_uf = ds_uf;
	}

}
