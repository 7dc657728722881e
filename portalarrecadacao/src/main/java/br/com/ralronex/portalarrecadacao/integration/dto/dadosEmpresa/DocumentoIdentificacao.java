/*
 * Describes an identity document for Jackson: co_uf_emissor, a type code, ds_orgao_expedidor, an
 * issue date string and a document number. Only ds_orgao_expedidor is altered on the way out,
 * being passed through a width limit each time it is read.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentoIdentificacao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Width passed to EloStringUtils.limit in getDs_orgao_expedidor; changing it changes every
	 * read of that field.
	 */
	public static final int MAXWIDTH_DSORGAOEXPEDIDOR = 20;

	private String co_uf_emissor;

	private int co_tipo_documento;

	private String ds_orgao_expedidor;

	private String dt_documento_emissao;

	private String nu_documento_identificacao;

	public String getCo_uf_emissor() {
		return co_uf_emissor;
	}

	public void setCo_uf_emissor(String co_uf_emissor) {
		this.co_uf_emissor = co_uf_emissor;
	}

	public int getCo_tipo_documento() {
		return co_tipo_documento;
	}

	public void setCo_tipo_documento(int co_tipo_documento) {
		this.co_tipo_documento = co_tipo_documento;
	}

	public String getDs_orgao_expedidor() {
		// The stored value is kept whole and the limit applies at each read, so Jackson
		// serialization, which uses this getter, emits the limited text.
		return EloStringUtils.limit(ds_orgao_expedidor, MAXWIDTH_DSORGAOEXPEDIDOR);
	}

	public void setDs_orgao_expedidor(String ds_orgao_expedidor) {
		this.ds_orgao_expedidor = ds_orgao_expedidor;
	}

	public String getDt_documento_emissao() {
		return dt_documento_emissao;
	}

	public void setDt_documento_emissao(String dt_documento_emissao) {
		this.dt_documento_emissao = dt_documento_emissao;
	}

	public String getNu_documento_identificacao() {
		return nu_documento_identificacao;
	}

	public void setNu_documento_identificacao(String nu_documento_identificacao) {
		this.nu_documento_identificacao = nu_documento_identificacao;
	}

}
