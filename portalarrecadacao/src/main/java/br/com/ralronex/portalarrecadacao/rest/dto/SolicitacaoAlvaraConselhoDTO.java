/*
 * A plain bean with a getter and setter per field, so a JSON mapper can both read and write it.
 * Each instance pairs one registration number and responsible person with the list of documents
 * filed for it.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A council registration of one activity, with its documents.
 */
public class SolicitacaoAlvaraConselhoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String numeroRegistro;
	private String nomeResponsavel;
	/**
	 * Null until set. The setter stores the given list itself, not a copy.
	 */
	private List<SolicitacaoAlvaraDocConselhoDTO> documentos;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getNomeResponsavel() {
		return nomeResponsavel;
	}

	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;
	}

	public List<SolicitacaoAlvaraDocConselhoDTO> getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List<SolicitacaoAlvaraDocConselhoDTO> documentos) {
		this.documentos = documentos;
	}

}
