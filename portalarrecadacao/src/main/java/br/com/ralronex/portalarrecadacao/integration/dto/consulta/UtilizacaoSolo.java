/*
 * Holds a land-use authorization: a numeric type code, an authorization number and a list of
 * attached files. It adds two derived lookups, one for the authorization description and one for
 * the first file's URL. When Jackson serializes an instance, these lookups also appear as
 * "tipoAutorizacaoPorCodigo" and "urlArquivo". Reading those keys back in is skipped because of
 * ignoreUnknown.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.enumerator.TipoAutorizacaoUsoSoloEnum;
import br.com.ralronex.util.list.EloListUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UtilizacaoSolo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int co_utilizacao_solo;
	private String nu_autorizacao;
	private List<Arquivo> ds_arquivo;
	
	/**
	 * Returns the description of the first enum constant whose code equals co_utilizacao_solo, or
	 * null when none matches, including the default 0 of a missing key if no constant uses 0.
	 */
	public String getTipoAutorizacaoPorCodigo() {
		for (TipoAutorizacaoUsoSoloEnum autorizacao : TipoAutorizacaoUsoSoloEnum.values()) {
			if (this.co_utilizacao_solo == autorizacao.getCodigo()) {
				return autorizacao.getDescricao();
			}
		}
		return null;
	}
	
	/**
	 * Only the first Arquivo's URL is used, and any further files are ignored. The result is null
	 * when EloListUtils.safeIsEmpty reports the list as empty.
	 */
	public String getUrlArquivo() {
		if (!EloListUtils.safeIsEmpty(ds_arquivo)) {
			return ds_arquivo.get(0).getDs_url_servico();
		}
		return null;
	}

	public int getCo_utilizacao_solo() {
		return co_utilizacao_solo;
	}

	public void setCo_utilizacao_solo(int co_utilizacao_solo) {
		this.co_utilizacao_solo = co_utilizacao_solo;
	}

	public String getNu_autorizacao() {
		return nu_autorizacao;
	}

	public void setNu_autorizacao(String nu_autorizacao) {
		this.nu_autorizacao = nu_autorizacao;
	}

	public List<Arquivo> getDs_arquivo() {
		return ds_arquivo;
	}

	public void setDs_arquivo(List<Arquivo> ds_arquivo) {
		this.ds_arquivo = ds_arquivo;
	}
}
