/*
 * Carries the search criteria for a report over solicitations: an inscription type, a
 * request-period range, a request number, CPF/CNPJ and cadastro identifiers, an address with its
 * zona, quadra and lote, an activity, a risk grade, completion and issuance flags, an
 * expedition-date range and a protocol string. It is a plain mutable bean in which every field has
 * a getter and a setter that pass the value straight through. There are no defaults beyond the
 * language's, no validation and no cross-field checks. Range ends are held separately, so nothing
 * stops an initial date from being later than its final date.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.io.Serializable;
import java.util.Date;

public class FiltroRelatorioSolicitacoesVo implements Serializable {

	/**
	 * Writing this object with Java serialization also requires every non-null entity or Atividade
	 * value held here to be serializable itself, or the write fails.
	 */
	private static final long serialVersionUID = 1L;

	private TipoInscricaoAlvaraEntity tipoInscricao;
	/**
	 * Primitive, so it starts as false and can never be unset, unlike the Boolean flags further
	 * down.
	 */
	private boolean consultaPrevia;
	/**
	 * Either end of the period may be left null, because no setter checks its argument.
	 */
	private Date periodoInicial;
	private Date periodoFinal;

	private String numeroSolicitacao;

	private String cpfCnpjResponsavel;

	private String cpfCnpjMobiliario;
	private String cadastroImobiliario;
	/**
	 * Kept apart from endereco below: setting one does not update the other, so a caller that
	 * fills only the code leaves endereco null, and the reverse.
	 */
	private String codigoEndereco;
	private LogradouroEntity endereco;
	private String zona;
	private String quadra;
	private String lote;

	/**
	 * Like the address pair, the code and the selected Atividade are independent, and the bean
	 * does nothing to keep them consistent.
	 */
	private String codigoAtividade;
	private Atividade atividadeSelecionada;

	private String grauRisco;
	private String cadastroMobiliario;

	/**
	 * A boxed Boolean, so besides true and false it can be null, which gives callers a third
	 * state; unboxing the getter's result into a boolean throws NullPointerException when it is
	 * null.
	 */
	private Boolean concluidas;
	
	/**
	 * The same three-valued Boolean as concluidas, with the same unboxing caution.
	 */
	private Boolean documentosEmitidos;
	
	/**
	 * Start and end of the expedition-date range, stored by reference exactly as passed in.
	 */
	private Date inicioDataExpedicao;
	private Date fimDataExpedicao;

	private String protocoloRedeSim;

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return tipoInscricao;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public boolean isConsultaPrevia() {
		return consultaPrevia;
	}

	public void setConsultaPrevia(boolean consultaPrevia) {
		this.consultaPrevia = consultaPrevia;
	}

	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	public String getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(String numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public String getCpfCnpjResponsavel() {
		return cpfCnpjResponsavel;
	}

	public void setCpfCnpjResponsavel(String cpfCnpjResponsavel) {
		this.cpfCnpjResponsavel = cpfCnpjResponsavel;
	}

	public String getCpfCnpjMobiliario() {
		return cpfCnpjMobiliario;
	}

	public void setCpfCnpjMobiliario(String cpfCnpjMobiliario) {
		this.cpfCnpjMobiliario = cpfCnpjMobiliario;
	}

	public String getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(String cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public String getCodigoEndereco() {
		return codigoEndereco;
	}

	public void setCodigoEndereco(String codigoEndereco) {
		this.codigoEndereco = codigoEndereco;
	}

	public LogradouroEntity getEndereco() {
		return endereco;
	}

	public void setEndereco(LogradouroEntity endereco) {
		this.endereco = endereco;
	}

	public String getZona() {
		return zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
	}

	public String getQuadra() {
		return quadra;
	}

	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public String getCodigoAtividade() {
		return codigoAtividade;
	}

	public void setCodigoAtividade(String codigoAtividade) {
		this.codigoAtividade = codigoAtividade;
	}

	public Atividade getAtividadeSelecionada() {
		return atividadeSelecionada;
	}

	public void setAtividadeSelecionada(Atividade atividadeSelecionada) {
		this.atividadeSelecionada = atividadeSelecionada;
	}

	public String getGrauRisco() {
		return grauRisco;
	}

	public void setGrauRisco(String grauRisco) {
		this.grauRisco = grauRisco;
	}

	public String getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(String cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public Boolean getConcluidas() {
		return concluidas;
	}

	public void setConcluidas(Boolean concluidas) {
		this.concluidas = concluidas;
	}

	public Boolean getDocumentosEmitidos() {
		return documentosEmitidos;
	}

	public void setDocumentosEmitidos(Boolean documentosEmitidos) {
		this.documentosEmitidos = documentosEmitidos;
	}

	public Date getInicioDataExpedicao() {
		return inicioDataExpedicao;
	}

	public void setInicioDataExpedicao(Date inicioDataExpedicao) {
		this.inicioDataExpedicao = inicioDataExpedicao;
	}

	public Date getFimDataExpedicao() {
		return fimDataExpedicao;
	}

	public void setFimDataExpedicao(Date fimDataExpedicao) {
		this.fimDataExpedicao = fimDataExpedicao;
	}

	public String getProtocoloRedeSim() {
		return protocoloRedeSim;
	}

	public void setProtocoloRedeSim(String protocoloRedeSim) {
		this.protocoloRedeSim = protocoloRedeSim;
	}

}
