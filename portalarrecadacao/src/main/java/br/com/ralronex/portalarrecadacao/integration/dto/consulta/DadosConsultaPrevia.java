/*
 * Holds the full data of a preliminary consultation, read from JSON with unknown fields ignored
 * and Lombok supplying accessors. It covers partners, events, address, activities, name options,
 * questionnaire and risk classification. The extra methods derive main-activity details by handing
 * the activities list to static helpers on Atividades.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosConsultaPrevia implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private List<Socios> socios;
	private List<Evento> eventos;
	private String nu_cnpj;
	private Endereco endereco;
	private List<Atividades> atividades;
	private List<OpcoesNome> opcoes_nome;
	private Solicitante solicitante;
	private List<Pergunta> questionario;
	private String dt_solicitacao;
	private List<FormasAtuacao> formas_atuacao;
	private String nu_cnpj_matriz;
	private List<TipoUnidade> tipo_unidade;
	private UtilizacaoSolo utilizacao_solo;
	/**
	 * As primitives, this int and the boolean below become 0 and false when the JSON omits them,
	 * so absence cannot be told from an explicit zero or false.
	 */
	private int co_enquadramento;
	private String ds_objeto_social;
	private String co_natureza_juridica;
	private String co_protocolo_redesim;
	private boolean is_atualizacao_receita;
	private String nu_cnpj_entidade_registro;
	private String nu_cnpj_entidade_registro_matriz;
	private ClassificacaoRisco classificacao_risco;

	/**
	 * Picks the main activity through Atividades; because these derived methods are public
	 * getters, bean-based JSON serialization also emits them as properties.
	 */
	public Atividades getAtividadePrincipal() {
		return Atividades.getAtividadePrincipal(this.atividades);
	}

	/**
	 * Each call repeats the selection over atividades and then reads the CNAE code from the
	 * activity it returns.
	 */
	public String getAtividadePrincipalCodigo() {
		return getAtividadePrincipal().getCo_cnae();
	}

	public boolean isAtividadePrincipalExerceNoLocal() {
		return getAtividadePrincipal().isIs_exerce_no_endereco();
	}

	public List<Atividades> getAtividadesSecundarias() {
		return Atividades.getAtividadesSecundarias(this.atividades);
	}
}
