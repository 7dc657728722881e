/*
 * Value object carrying one image of a cadastro geral between layers: its own id, the owning
 * cadastro and pessoa ids, the file bytes, the inclusion date, a TipoImagemVo, a user name string
 * and a MIME type. Every field has a plain getter and setter with no checks, so any field may be
 * null.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class CadastroGeralImagemVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idCadastroGeralImagem;
	private Long idCadastroGeral;
	private Long pessoa;
	/**
	 * The getter and setter pass this array itself, not a copy, so edits a caller makes show up in
	 * this object.
	 */
	private byte[] arquivo;
	private Date dataInclusao;
	private TipoImagemVo tipoImagem;
	private String usuario;
	private String mimeType;

	public Long getIdCadastroGeralImagem() {
		return idCadastroGeralImagem;
	}

	public void setIdCadastroGeralImagem(Long idCadastroGeralImagem) {
		this.idCadastroGeralImagem = idCadastroGeralImagem;
	}

	public Long getIdCadastroGeral() {
		return idCadastroGeral;
	}

	public void setIdCadastroGeral(Long idCadastroGeral) {
		this.idCadastroGeral = idCadastroGeral;
	}

	public Long getPessoa() {
		return pessoa;
	}

	public void setPessoa(Long pessoa) {
		this.pessoa = pessoa;
	}

	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public TipoImagemVo getTipoImagem() {
		return tipoImagem;
	}

	public void setTipoImagem(TipoImagemVo tipoImagem) {
		this.tipoImagem = tipoImagem;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

}
