/*
 * Collects the data of one request for JAXB binding: plain string values plus nested objects for
 * partners, activities, requester, address, unit type, property nature and events. The class has
 * no behaviour beyond accessors and a text dump. Dates and codes stay strings, and nothing here
 * parses or checks them.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * FIELD access binds every non-static, non-transient field, whether or not it has accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Solicitacao {

	private String ds_objeto;
	/**
	 * Kept as text, so whatever date format arrives is stored unchanged.
	 */
	private String dt_solicitacao;
	private String ds_enquadramento;
	/**
	 * One Socios object, not a collection, despite the plural name.
	 */
	private Socios socios;
	private FormasAtuacao forma_atuacao;
	private Solicitante solicitante;
	private Atividades atividades;
	private String co_protocolo;
	private Responsavel_tecnico responsavel_tecnico;
	private String in_tipo_busca;
	/**
	 * Has no getter or setter, so only JAXB field binding and toString reach this value.
	 */
	private OpcoesNome opcao_nome;
	private Endereco endereco;
	private TipoUnidade tipo_unidade;
	private Natureza_imovel natureza_imovel;
	/**
	 * A single Evento object, held under the plural name eventos.
	 */
	private Evento eventos;
	private String co_cnpj;

	public String getCo_cnpj() {
		return co_cnpj;
	}

	public void setCo_cnpj(String co_cnpj) {
		this.co_cnpj = co_cnpj;
	}

	public Evento getEventos() {
		return eventos;
	}

	public void setEventos(Evento eventos) {
		this.eventos = eventos;
	}

	public Natureza_imovel getNatureza_imovel() {
		return natureza_imovel;
	}

	public void setNatureza_imovel(Natureza_imovel natureza_imovel) {
		this.natureza_imovel = natureza_imovel;
	}

	public String getDs_objeto() {
		return ds_objeto;
	}

	public void setDs_objeto(String ds_objeto) {
		this.ds_objeto = ds_objeto;
	}

	public String getDt_solicitacao() {
		return dt_solicitacao;
	}

	public void setDt_solicitacao(String dt_solicitacao) {
		this.dt_solicitacao = dt_solicitacao;
	}

	public String getDs_enquadramento() {
		return ds_enquadramento;
	}

	public void setDs_enquadramento(String ds_enquadramento) {
		this.ds_enquadramento = ds_enquadramento;
	}

	public Socios getSocios() {
		return socios;
	}

	public void setSocios(Socios socios) {
		this.socios = socios;
	}

	public FormasAtuacao getForma_atuacao() {
		return forma_atuacao;
	}

	public void setForma_atuacao(FormasAtuacao forma_atuacao) {
		this.forma_atuacao = forma_atuacao;
	}

	public Solicitante getSolicitante() {
		return solicitante;
	}

	public void setSolicitante(Solicitante solicitante) {
		this.solicitante = solicitante;
	}

	public Atividades getAtividades() {
		return atividades;
	}

	public void setAtividades(Atividades atividades) {
		this.atividades = atividades;
	}

	public String getCo_protocolo() {
		return co_protocolo;
	}

	public void setCo_protocolo(String co_protocolo) {
		this.co_protocolo = co_protocolo;
	}

	public Responsavel_tecnico getResponsavel_tecnico() {
		return responsavel_tecnico;
	}

	public void setResponsavel_tecnico(Responsavel_tecnico responsavel_tecnico) {
		this.responsavel_tecnico = responsavel_tecnico;
	}

	public String getIn_tipo_busca() {
		return in_tipo_busca;
	}

	public void setIn_tipo_busca(String in_tipo_busca) {
		this.in_tipo_busca = in_tipo_busca;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	public TipoUnidade getTipo_unidade() {
		return tipo_unidade;
	}

	public void setTipo_unidade(TipoUnidade tipo_unidade) {
		this.tipo_unidade = tipo_unidade;
	}

	@Override
	public String toString() {
		// Each nested object is printed through its own toString, and a null field appears as
		// "null". The output covers the fields up to tipo_unidade; natureza_imovel, eventos and
		// co_cnpj are not printed.
		StringBuilder builder = new StringBuilder();
		builder.append("Solicitacao [ds_objeto=");
		builder.append(ds_objeto);
		builder.append(", dt_solicitacao=");
		builder.append(dt_solicitacao);
		builder.append(", ds_enquadramento=");
		builder.append(ds_enquadramento);
		builder.append(", socios=");
		builder.append(socios);
		builder.append(", forma_atuacao=");
		builder.append(forma_atuacao);
		builder.append(", solicitante=");
		builder.append(solicitante);
		builder.append(", atividades=");
		builder.append(atividades);
		builder.append(", co_protocolo=");
		builder.append(co_protocolo);
		builder.append(", responsavel_tecnico=");
		builder.append(responsavel_tecnico);
		builder.append(", in_tipo_busca=");
		builder.append(in_tipo_busca);
		builder.append(", opcao_nome=");
		builder.append(opcao_nome);
		builder.append(", endereco=");
		builder.append(endereco);
		builder.append(", tipo_unidade=");
		builder.append(tipo_unidade);
		builder.append("]");
		return builder.toString();
	}

}
