/*
 * Holds a document-request payload received as JSON: the RedeSim protocol, the request date as raw
 * text, a model type code, the questionnaire, the company, activities, attachments and the user.
 * Unknown JSON properties are ignored. The three lists start as empty ArrayLists, so their getters
 * return a list until a setter replaces it, possibly with null.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Arquivo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Pergunta;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Usuario;
import br.com.ralronex.util.list.EloListUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dados_solicitacao_documento {

	private Integer id;
	private String co_protocolo_redesim;
	private String dt_solicitacao;
	private Integer co_tipo_modelo_documento;
	private List<Pergunta> questionario = new ArrayList<>();
	private Empresa empresa;
	private List<Atividades> atividades = new ArrayList<>();
	private List<Arquivo> anexos = new ArrayList<>();
	private Usuario usuario;

	/**
	 * Combines the protocol, the model type code, the company and the three lists with the usual
	 * multiply-by-31 scheme. id, dt_solicitacao and usuario are left out, so records that differ
	 * only in those fields hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Int multiplication wraps silently on overflow, which is harmless for a hash code.
		result = prime * result + ((co_protocolo_redesim == null) ? 0 : co_protocolo_redesim.hashCode());		
		result = prime * result + ((co_tipo_modelo_documento == null) ? 0 : co_tipo_modelo_documento.hashCode());
		// A list that safeIsEmpty reports as empty contributes 0, the same as a null field. With
		// every field absent the result is 31^6 = 887503681: the value starts at 1 and goes
		// through six rounds of 31 * result + 0.
		result = prime * result + ((EloListUtils.safeIsEmpty(questionario)) ? 0 : questionario.hashCode());
		result = prime * result + ((empresa == null) ? 0 : empresa.hashCode());
		result = prime * result + ((EloListUtils.safeIsEmpty(atividades)) ? 0 : atividades.hashCode());
		result = prime * result + ((EloListUtils.safeIsEmpty(anexos)) ? 0 : anexos.hashCode());
		return result;
		
	}

	public Integer getId() {
		return id;
	}

	public String getCo_protocolo_redesim() {
		return co_protocolo_redesim;
	}

	public String getDt_solicitacao() {
		return dt_solicitacao;
	}

	public Integer getCo_tipo_modelo_documento() {
		return co_tipo_modelo_documento;
	}

	public List<Pergunta> getQuestionario() {
		return questionario;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public List<Atividades> getAtividades() {
		return atividades;
	}

	public List<Arquivo> getAnexos() {
		return anexos;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setCo_protocolo_redesim(String co_protocolo_redesim) {
		this.co_protocolo_redesim = co_protocolo_redesim;
	}

	public void setDt_solicitacao(String dt_solicitacao) {
		this.dt_solicitacao = dt_solicitacao;
	}

	public void setCo_tipo_modelo_documento(Integer co_tipo_modelo_documento) {
		this.co_tipo_modelo_documento = co_tipo_modelo_documento;
	}

	public void setQuestionario(List<Pergunta> questionario) {
		this.questionario = questionario;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public void setAtividades(List<Atividades> atividades) {
		this.atividades = atividades;
	}

	public void setAnexos(List<Arquivo> anexos) {
		this.anexos = anexos;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

}
