package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are ignored, and the JSON names come from the accessors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosPessoaJuridica implements Serializable {

	/**
	 * This fixed UID keeps Java-serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String nu_registro;

	/**
	 * The year is a String, so leading zeros or non-numeric text pass through unchanged.
	 */
	private String nu_ano_registro;

	private String nu_cnpj_entidade_registro;

	/**
	 * A primitive boolean reads as false when the key is missing.
	 */
	private boolean is_empresa_lider;

	private String co_natureza_juridica;

	/**
	 * This reads as 0 when the key is absent.
	 */
	private int co_tipo_entidade_registro;

	/**
	 * @return Número do Registro.
	 */
	public String getNu_registro() {
		return nu_registro;
	}

	/**
	 * @param nu_registro
	 *            Número de Registro.
	 */
	public void setNu_registro(String nu_registro) {
		this.nu_registro = nu_registro;
	}

	/**
	 * @return Ano do Registro.
	 */
	public String getNu_ano_registro() {
		return nu_ano_registro;
	}

	/**
	 * @param nu_ano_registro
	 *            Ano do Registro.
	 */
	public void setNu_ano_registro(String nu_ano_registro) {
		this.nu_ano_registro = nu_ano_registro;
	}

	/**
	 * @return CNPJ de entidade de Registro (Junta Comercial).
	 */
	public String getNu_cnpj_entidade_registro() {
		return nu_cnpj_entidade_registro;
	}

	/**
	 * @param nu_cnpj_entidade_registro
	 *            CNPJ de entidade de Registro (Junta Comercial).
	 */
	public void setNu_cnpj_entidade_registro(String nu_cnpj_entidade_registro) {
		this.nu_cnpj_entidade_registro = nu_cnpj_entidade_registro;
	}

	/**
	 * @return Indicador se a empresa é a líder do grupo, caso seja
	 *         multiempresa, ou não.
	 */
	public boolean isIs_empresa_lider() {
		// The doubled "is" matters. Jackson strips one "is" from isIs_empresa_lider, which leaves
		// the property name "is_empresa_lider" matching the setter. Renaming it to isEmpresa_lider
		// would change the key.
		return is_empresa_lider;
	}

	/**
	 * @param is_empresa_lider
	 *            Indicador se a empresa é a líder do grupo, caso seja
	 *            multiempresa, ou não.
	 */
	public void setIs_empresa_lider(boolean is_empresa_lider) {
		this.is_empresa_lider = is_empresa_lider;
	}

	/**
	 * @return Código da Natureza Jurídica da empresa ex.: 3999.
	 */
	public String getCo_natureza_juridica() {
		return co_natureza_juridica;
	}

	/**
	 * @param co_natureza_juridica
	 *            Código da Natureza Jurídica da empresa ex.: 3999.
	 */
	public void setCo_natureza_juridica(String co_natureza_juridica) {
		this.co_natureza_juridica = co_natureza_juridica;
	}

	/**
	 * @return Tipo da Entidade de Registro.
	 */
	public int getCo_tipo_entidade_registro() {
		return co_tipo_entidade_registro;
	}

	/**
	 * @param co_tipo_entidade_registro
	 *            Tipo da Entidade de Registro.
	 */
	public void setCo_tipo_entidade_registro(int co_tipo_entidade_registro) {
		this.co_tipo_entidade_registro = co_tipo_entidade_registro;
	}

}
