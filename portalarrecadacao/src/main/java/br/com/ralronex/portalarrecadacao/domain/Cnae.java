/*
 * Describes an economic activity by its code, description, risk grade and main-activity flag, and
 * implements Atividade so it can be handled wherever activities are used generically. It also
 * carries a lazily created list of restrictions, a restriction message and an at-address flag. Two
 * methods return fixed, freshly built lists that ignore the instance's own state.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Transient;

public class Cnae implements EntityDef, Atividade {

	private static final long serialVersionUID = 1L;
	private String codigo;
	private String descricao;
	private String grauDeRisco;
	private String principal;
	private boolean permitida;
	private List<Restricao> restricoes;
	private ConfiguracaoAtividadeEntity idConfiguracaoAtividade;
	/**
	 * Marked Transient, so a JPA mapping leaves these two values out.
	 */
	@Transient private String mensagemRestricao;
	@Transient private boolean exerceNoEndereco;
	
	@Override
	public void setExerceNoEndereco(boolean exerceNoEndereco) {
		this.exerceNoEndereco = exerceNoEndereco;
	}

	@Override
	public boolean isExerceNoEndereco() {
		return exerceNoEndereco;
	}

	public Cnae() {

	}

	/**
	 * Sets only the code and the description. permitida starts false, and the restriction list
	 * stays null until it is first read.
	 */
	public Cnae(String codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	/**
	 * Defaults to false for new instances, including every entry built by the two fixed lists
	 * below.
	 */
	public boolean isPermitida() {
		return permitida;
	}

	public void setPermitida(boolean permitida) {
		this.permitida = permitida;
	}

	public String getGrauDeRisco() {
		return grauDeRisco;
	}

	public void setGrauDeRisco(String grauDeRisco) {
		this.grauDeRisco = grauDeRisco;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Creates the list on the first call, so callers and addRestricao never get null. After
	 * setRestricoes(null), the next call creates a fresh empty list.
	 */
	public List<Restricao> getRestricoes() {
		if (restricoes == null) {
			restricoes = new ArrayList<Restricao>();
		}
		return restricoes;
	}

	/**
	 * Stores the caller's list itself, so later additions through addRestricao appear in that same
	 * list.
	 */
	public void setRestricoes(List<Restricao> restricoes) {
		this.restricoes = restricoes;
	}

	public void addRestricao(Restricao restricao) {
		getRestricoes().add(restricao);
	}

	/**
	 * Builds a new list on each call from fixed data and never reads this instance. Codes repeat
	 * with different descriptions: 2391-5/03 appears three times and 2219-6/00 twice, so a lookup
	 * by code alone can match several entries. Entries carry only a code and a description,
	 * leaving permitida false.
	 */
	public List<Cnae> getListaCnaeNaoPermitidos() {
		List<Cnae> lista = new ArrayList<>();

		Cnae c1 = new Cnae();
		c1.setCodigo("2391-5/03");
		c1.setDescricao("GRANITO RECORTADO A PARTIR DE PLACAS OU CHAPAS");
		lista.add(c1);

		Cnae c2 = new Cnae();
		c2.setCodigo("2391-5/03");
		c2.setDescricao("OBJETOS DE ARTE EM MÁRMORE - INCLUSIVE PARA JAZIGOS");
		lista.add(c2);

		Cnae c3 = new Cnae();
		c3.setCodigo("2391-5/03");
		c3.setDescricao("PLACAS APARELHADAS DE MÁRMORE, GRANITO, ARDÓSIA E OUTRAS PEDRAS, PARA USOS INDUSTRIAIS, N.E");
		lista.add(c3);

		Cnae c4 = new Cnae();
		c4.setCodigo("2219-6/00");
		c4.setDescricao("ARTEFATOS DE BORRACHA PARA USO DOMÉSTICO, N.E.");
		lista.add(c4);

		Cnae c5 = new Cnae();
		c5.setCodigo("2219-6/00");
		c5.setDescricao(
				"BORRACHA VEGETAL (LAVAGEM, CENTRIFUGAÇÃO, PRENSAGEM EM BLOCOS, GRANULAÇÃO E OUTROS BENEFICIAMENTOS)");
		lista.add(c5);

		Cnae c6 = new Cnae();
		c6.setCodigo("4741-5/00");
		c6.setDescricao("TINTAS; COMÉRCIO VAREJISTA");
		lista.add(c6);

		Cnae c7 = new Cnae();
		c7.setCodigo("4222-7/01");
		c7.setDescricao("ESTAÇÕES DE BOMBEAMENTO DE ÁGUA, ESGOTO, ÁGUAS PLUVIAIS,");
		lista.add(c7);

		return lista;
	}

	/**
	 * Returns a new one-element list with a fixed code, risk grade A and principal S. Like the
	 * list above, it ignores this instance.
	 */
	public List<Cnae> getListaCnaeCadMobiliario() {
		List<Cnae> lista = new ArrayList<>();

		Cnae c1 = new Cnae();
		c1.setCodigo("6201-5/00");
		c1.setDescricao("PROGRAMAS DE INFORMÁTICA SOB ENCOMENDA; DESENVOLVIMENTO, PRODUÇÃO,");
		c1.setGrauDeRisco("A");
		c1.setPrincipal("S");
		lista.add(c1);

		return lista;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	@Override
	public void setSituacao(String situacao) {
	}
	
	@Override
	public String getSituacao() {
		return null;
	}

	public boolean getAtividadeNaoPermitida() {
		return false;
	}

	@Override
	public void setAtividadeNaoPermitida(boolean atividadeNaoPermitida) {
		
	}

	/**
	 * Reads the same grauDeRisco field as getGrauDeRisco, so the two getters always agree.
	 */
	@Override
	public String getGrauRisco() {
		return grauDeRisco;
	}

	/**
	 * Stores the message in the transient mensagemRestricao field, which getMensagemRestricao
	 * reads back.
	 */
	@Override
	public void setMensagemRestricao(String mensagem) {
		this.mensagemRestricao = mensagem;
	}
	
	public String getMensagemRestricao() {
		return this.mensagemRestricao;
	}

	@Override
	public void setTaxaLocalizacao(Integer taxa) {
	}

	@Override
	public Integer getTaxaLocalizacao() {
		return null;
	}

	@Override
	public String getSomenteEscritorio() {
		return null;
	}

	@Override
	public void setSomenteEscritorio(String somenteEscritorio) {
	}

	@Override
	public String getSomenteEscrConcomitanteRes() {
		return null;
	}

	@Override
	public void setSomenteEscrConcomitanteRes(String somenteEscrConcomitanteRes) {
	}

	@Override
	public String getAtividadeConcomitanteRes() {
		return null;
	}

	@Override
	public void setAtividadeConcomitanteRes(String atividadeConcomitanteRes) {
	}

	@Override
	public BigDecimal getAreaProcessamento() {
		return null;
	}

	@Override
	public void setAreaProcessamento(BigDecimal areaProcessamento) {
	}

	@Override
	public void setResponsavelTecnico(String responsavelTecnico) {
		
	}

	@Override
	public String getResponsavelTecnico() {
		return null;
	}

	@Override
	public void setObservacao(String observacao) {		
	}

	@Override
	public String getObservacao() {
		return null;
	}
	
	@Override
	public void setRisco(String risco) {
		
	}

	public String getRisco() {
		return null;
	}
	
	/**
	 * Holds the ConfiguracaoAtividadeEntity that getIdConfiguracaoAtividade returns through the
	 * Atividade interface.
	 */
	public void setIdConfiguracaoAtividade(ConfiguracaoAtividadeEntity idConfiguracaoAtividade) {
		this.idConfiguracaoAtividade = idConfiguracaoAtividade;
	}

	@Override
	public ConfiguracaoAtividadeEntity getIdConfiguracaoAtividade() {
		return this.idConfiguracaoAtividade;
	}

	@Override
	public Long getId() {
		return null;
	}

	@Override
	public String getSecao() {
		return null;
	}
	
	public void setSecao(String secao) {
	}
}
