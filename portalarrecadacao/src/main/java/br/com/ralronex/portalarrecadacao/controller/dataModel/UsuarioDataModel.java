package br.com.ralronex.portalarrecadacao.controller.dataModel;

/**
 * Filter of the paged list of users of a module.
 */
public class UsuarioDataModel {

	/**
	 * Key of the ModuloEntity whose users are listed.
	 */
	private String modulo;

	private String cpf;

	private String nome;

	public String getModulo() {
		return modulo;
	}

	public String getCpf() {
		return cpf;
	}

	public String getNome() {
		return nome;
	}
}
