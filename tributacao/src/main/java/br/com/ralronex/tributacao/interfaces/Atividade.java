/*
 * Describes an activity record as paired accessors, so code can read and write its risk,
 * situation, code, description, restriction message, location fee, processing area and
 * configuration link without depending on a concrete class. Flags such as risco, principal,
 * situacao and somenteEscritorio are exposed as String. In contrast, atividadeNaoPermitida and
 * exerceNoEndereco are primitive booleans and can never be null.
 */
package br.com.ralronex.tributacao.interfaces;

import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.math.BigDecimal;

public interface Atividade {

	public void setRisco(String risco);

	public String getRisco();

	public void setPrincipal(String principal);

	public String getPrincipal();

	public void setSituacao(String situacao);

	public String getSituacao();

	public String getCodigo();

	public void setCodigo(String codigo);

	public String getDescricao();

	public void setDescricao(String descricao);

	public boolean getAtividadeNaoPermitida();
	
	public void setAtividadeNaoPermitida(boolean atividadeNaoPermitida);
	
	/**
	 * Unlike getRisco, getGrauRisco has no setter here, so each implementation decides how the
	 * value is produced.
	 */
	public String getGrauRisco();

	public void setMensagemRestricao(String mensagemRestricao);

	public String getMensagemRestricao();

	public void setTaxaLocalizacao(Integer taxaLocalizacao);

	public Integer getTaxaLocalizacao();

	public String getSomenteEscritorio();

	public void setSomenteEscritorio(String somenteEscritorio);

	public String getSomenteEscrConcomitanteRes();

	public void setSomenteEscrConcomitanteRes(String somenteEscrConcomitanteRes);

	public String getAtividadeConcomitanteRes();

	public void setAtividadeConcomitanteRes(String atividadeConcomitanteRes);

	public BigDecimal getAreaProcessamento();

	public void setAreaProcessamento(BigDecimal areaProcessamento);

	public void setResponsavelTecnico(String responsavelTecnico);

	public String getResponsavelTecnico();

	public void setObservacao(String observacao);

	public String getObservacao();

	public void setIdConfiguracaoAtividade(ConfiguracaoAtividadeEntity idConfiguracaoAtividade);

	public ConfiguracaoAtividadeEntity getIdConfiguracaoAtividade();
	
	/**
	 * The id has only a getter, so through this interface the identity is read-only.
	 */
	public Long getId();
	
	public boolean isExerceNoEndereco();
	
	public void setExerceNoEndereco(boolean exerceNoEndereco);
	
	public String getSecao();
	
	public void setSecao(String secao);

}
