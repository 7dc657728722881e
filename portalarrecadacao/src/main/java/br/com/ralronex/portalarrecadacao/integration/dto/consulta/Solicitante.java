/*
 * Carries the requester's contact data, read from JSON with unknown keys ignored, and gives it
 * value-based equality. equals and hashCode use the same seven fields, so two instances with equal
 * data match in hash-based collections. Adding a field means adding it to both methods, or equal
 * objects may hash differently.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Solicitante implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nu_cpf;
	private String ds_nome;
	private String ds_email;
	private String nu_ramal;
	/**
	 * Read through isIs_contador, which Jackson maps to the key "is_contador". A missing key
	 * leaves it false.
	 */
	private boolean is_contador;
	private String nu_telefone;
	private String nu_ddd_telefone;
	
	public String getNu_cpf() {
		return nu_cpf;
	}
	
	public void setNu_cpf(String nu_cpf) {
		this.nu_cpf = nu_cpf;
	}
	
	public String getDs_nome() {
		return ds_nome;
	}
	
	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}
	
	public String getDs_email() {
		return ds_email;
	}
	
	public void setDs_email(String ds_email) {
		this.ds_email = ds_email;
	}
	
	public String getNu_ramal() {
		return nu_ramal;
	}
	
	public void setNu_ramal(String nu_ramal) {
		this.nu_ramal = nu_ramal;
	}
	
	public boolean isIs_contador() {
		return is_contador;
	}
	
	public void setIs_contador(boolean is_contador) {
		this.is_contador = is_contador;
	}
	
	public String getNu_telefone() {
		return nu_telefone;
	}
	
	public void setNu_telefone(String nu_telefone) {
		this.nu_telefone = nu_telefone;
	}
	
	public String getNu_ddd_telefone() {
		return nu_ddd_telefone;
	}
	
	public void setNu_ddd_telefone(String nu_ddd_telefone) {
		this.nu_ddd_telefone = nu_ddd_telefone;
	}

	/**
	 * Uses getClass instead of instanceof, so an instance never equals an instance of a subclass,
	 * even with the same data. Objects.equals treats two null strings as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Solicitante that = (Solicitante) o;
		return is_contador == that.is_contador &&
				Objects.equals(nu_cpf, that.nu_cpf) &&
				Objects.equals(ds_nome, that.ds_nome) &&
				Objects.equals(ds_email, that.ds_email) &&
				Objects.equals(nu_ramal, that.nu_ramal) &&
				Objects.equals(nu_telefone, that.nu_telefone) &&
				Objects.equals(nu_ddd_telefone, that.nu_ddd_telefone);
	}

	@Override
	public int hashCode() {
		// Lists exactly the fields compared in equals, which keeps equal objects on the same hash.
		return Objects.hash(nu_cpf, ds_nome, ds_email, nu_ramal, is_contador, nu_telefone, nu_ddd_telefone);
	}
}
