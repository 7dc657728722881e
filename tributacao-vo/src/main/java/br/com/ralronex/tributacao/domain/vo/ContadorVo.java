/*
 * Serializable holder that pairs a Long id with a PessoaVo through plain getters and setters.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class ContadorVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//Atributos
	private Long id;
	/**
	 * Serializing a ContadorVo also writes this object, and that fails unless PessoaVo is
	 * serializable.
	 */
	private PessoaVo pessoaVo;
	
        
        // Método getter.
	public Long getId() { return id; }
        
        // Método setter.
	public void setId(Long id) { this.id = id; }

        // Método getter.
	public PessoaVo getPessoaVo() { return pessoaVo; }
        
        // Método setter.
	public void setPessoaVo(PessoaVo pessoaVo) { this.pessoaVo = pessoaVo; }

}
