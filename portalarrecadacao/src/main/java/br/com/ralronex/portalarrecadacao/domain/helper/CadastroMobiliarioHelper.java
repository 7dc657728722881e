/*
 * Mutable holder that groups a business registration record, a person and a restriction text so
 * they can be passed around together; it only stores and returns what the setters receive.
 */
package br.com.ralronex.portalarrecadacao.domain.helper;

import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public class CadastroMobiliarioHelper {
	private CadastroMobiliarioEntity cadastroMobiliario;
	private PessoaEntity pessoa;
	/**
	 * Free text with no format enforced here; it stays null until setToRestricao is called.
	 */
	private String toRestricao;

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public String getToRestricao() {
		return toRestricao;
	}

	public void setToRestricao(String toRestricao) {
		this.toRestricao = toRestricao;
	}
}
