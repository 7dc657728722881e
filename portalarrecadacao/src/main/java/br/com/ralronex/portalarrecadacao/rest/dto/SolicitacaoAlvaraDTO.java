/*
 * Flattens one alvará request into a single bean for the response: numbering, requester identity,
 * address, property location, zoning, activities and areas. Every field has a getter and setter
 * with no logic, so the values are exactly what the caller put in. A field left unset is null, and
 * Jackson writes it out as null unless the mapper is set to drop nulls.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Read-only view of an alvará request returned by GET /api/solicitacoes/{id}.
 */
public class SolicitacaoAlvaraDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * numeroSolicitacao together with exercicio identifies the request, the same pair
	 * ConcluirVistoriaDTO carries. id is the separate key.
	 */
	private Long numeroSolicitacao;
	private Long exercicio;
	/**
	 * When the mapper carries AlvaraDateModule, this is written day first, as in 31-01-2020, and
	 * its time of day is lost.
	 */
	private Date dataSolicitacao;
	private String descricaoTipoInscricao;
	private String descricaoPessoa;
	private String nomeRazaoSocial;
	private String fantasia;
	private String descricaoTipoPessoa;
	/**
	 * Text, so leading zeros survive. Nothing here formats or checks the digits.
	 */
	private String cpfCnpj;
	private Long codigoImobiliario;
	/**
	 * A single String, not a structured address. complemento, bairro, cidade and cep sit beside it
	 * as separate strings.
	 */
	private String endereco;
	private String complemento;
	private String bairro;
	private String telefone;
	private String email;
	private String cidade;
	/**
	 * Text here, unlike the Long in ConsultaEnderecoImobiliario, so whoever copies one into the
	 * other converts it. As text, leading zeros are kept.
	 */
	private String cep;
	/**
	 * zona, quadra and lote are text, so codes with letters or leading zeros pass through
	 * unchanged.
	 */
	private String zona;
	private String quadra;
	private String lote;
	private String zoneamentoExito;
	/**
	 * nomeAtividade, atividades and descricaoAtividades are set separately, and nothing here keeps
	 * them in step. A caller that fills one fills the others itself.
	 */
	private String nomeAtividade;
	private List<SolicitacaoAlvaraAtividadeDTO> atividades;
	private String descricaoAtividades;
	/**
	 * BigDecimal keeps an area such as 125.40 with its exact digits and scale, which a double
	 * would not. No relation among the three areas is computed or checked here.
	 */
	private BigDecimal areaConstruida;
	private BigDecimal areaPatio;
	private BigDecimal area;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(Long numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public String getDescricaoTipoInscricao() {
		return descricaoTipoInscricao;
	}

	public void setDescricaoTipoInscricao(String descricaoTipoInscricao) {
		this.descricaoTipoInscricao = descricaoTipoInscricao;
	}

	public String getDescricaoPessoa() {
		return descricaoPessoa;
	}

	public void setDescricaoPessoa(String descricaoPessoa) {
		this.descricaoPessoa = descricaoPessoa;
	}

	public String getNomeRazaoSocial() {
		return nomeRazaoSocial;
	}

	public void setNomeRazaoSocial(String nomeRazaoSocial) {
		this.nomeRazaoSocial = nomeRazaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getDescricaoTipoPessoa() {
		return descricaoTipoPessoa;
	}

	public void setDescricaoTipoPessoa(String descricaoTipoPessoa) {
		this.descricaoTipoPessoa = descricaoTipoPessoa;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public Long getCodigoImobiliario() {
		return codigoImobiliario;
	}

	public void setCodigoImobiliario(Long codigoImobiliario) {
		this.codigoImobiliario = codigoImobiliario;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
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

	public String getZoneamentoExito() {
		return zoneamentoExito;
	}

	public void setZoneamentoExito(String zoneamentoExito) {
		this.zoneamentoExito = zoneamentoExito;
	}

	public String getNomeAtividade() {
		return nomeAtividade;
	}

	public void setNomeAtividade(String nomeAtividade) {
		this.nomeAtividade = nomeAtividade;
	}

	public List<SolicitacaoAlvaraAtividadeDTO> getAtividades() {
		return atividades;
	}

	/**
	 * Stores the given list itself, so later changes to that list show in this DTO.
	 */
	public void setAtividades(List<SolicitacaoAlvaraAtividadeDTO> atividades) {
		this.atividades = atividades;
	}

	public String getDescricaoAtividades() {
		return descricaoAtividades;
	}

	public void setDescricaoAtividades(String descricaoAtividades) {
		this.descricaoAtividades = descricaoAtividades;
	}

	public BigDecimal getAreaConstruida() {
		return areaConstruida;
	}

	public void setAreaConstruida(BigDecimal areaConstruida) {
		this.areaConstruida = areaConstruida;
	}

	public BigDecimal getAreaPatio() {
		return areaPatio;
	}

	public void setAreaPatio(BigDecimal areaPatio) {
		this.areaPatio = areaPatio;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

}
