package br.com.ralronex.portalarrecadacao.integration.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Person sent to the external ISS API so that a release code can be generated for it.
 */
public class PessoaIssExternoEnvio {

	@JsonProperty("cpf_cnpj")
	private String cpfCnpj;

	@JsonProperty("nome")
	private String nome;

	@JsonProperty("nome_fantasia")
	private String nomeFantasia;

	@JsonProperty("email")
	private String email;

	/**
	 * Takes the person of the request's cadastro mobiliário, which must be set, and the e-mail
	 * given on the request.
	 */
	public static PessoaIssExternoEnvio fromSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
		PessoaIssExternoEnvio envio = new PessoaIssExternoEnvio();
		envio.cpfCnpj = pessoa.getCnpjCpf();
		envio.nome = pessoa.getNome();
		envio.nomeFantasia = pessoa.getNomeFantasia();
		envio.email = solicitacao.getEmail();
		return envio;
	}

}
