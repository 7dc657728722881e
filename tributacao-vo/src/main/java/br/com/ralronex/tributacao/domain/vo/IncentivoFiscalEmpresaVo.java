package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

/**
 * Serializing requires CadastroGeralVo to be serializable whenever cadastroGeralVo is set. The
 * reference is stored as given, not copied.
 */
public class IncentivoFiscalEmpresaVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private CadastroGeralVo cadastroGeralVo;
	
	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return the cadastroGeralVo
	 */
	public CadastroGeralVo getCadastroGeralVo() {
		return cadastroGeralVo;
	}
	/**
	 * @param cadastroGeralVo the cadastroGeralVo to set
	 */
	public void setCadastroGeralVo(CadastroGeralVo cadastroGeralVo) {
		this.cadastroGeralVo = cadastroGeralVo;
	}

}
