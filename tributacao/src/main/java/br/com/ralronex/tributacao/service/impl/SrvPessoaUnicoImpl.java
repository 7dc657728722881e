/*
 * Saves a person through the Unico service and returns the local copy. For a person already known
 * to Unico, it refreshes the remote record when some address or contact lacks a Unico id, and
 * copies missing Unico ids from the stored rows. It returns early for persons the service reports
 * as RH-module. Otherwise the person is converted together with its issuing state's UF, a main
 * address is chosen when none is set, and the result is sent to the service. The local person is
 * then reloaded by the Unico id the service returns.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.adapter.PessoaUnicoAdapter;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPrincipalUnico;
import br.com.ralronex.tributacao.service.SrvPessoaUnico;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.client.UfUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.UFUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService("srvPessoaUnico")
@Scope("prototype")
public class SrvPessoaUnicoImpl implements SrvPessoaUnico {

	@Resource
	private RepositoryPessoa repositoryPessoa;

	@Resource
	private RepositoryContatoPessoa repositoryContatoPessoa;

	@Resource
	private RepositoryCidade repositoryCidade;

	@Resource
	private RepositoryBairro repositoryBairro;

	@Resource
	private RepositoryEnderecoPessoa repositoryEnderecoPessoa;

	@Resource
	private RepositoryLogradouro repositoryLogradouro;

	@Resource
	private PessoaUnicoClient pessoaUnicoClient;

	@Resource
	private UfUnicoClient ufUnicoClient;

	@Resource
	private SrvEnderecoPrincipalUnico srvEnderecoPrincipalUnico;

	private void carregaIdUnicoEnderecos(PessoaEntity pessoa) {
		// Empty address lists are skipped, and so are new persons, which have no stored rows to
		// copy from.
		if (EloListUtils.safeIsEmpty(pessoa.getEnderecos())) {
			return;
		}
		if (!pessoa.isNovo()) {
			pessoa.getEnderecos().forEach(enderecoPessoa -> {
				if (Objects.isNull(enderecoPessoa.getIdUnico())) {
					EnderecoPessoaPK pk = enderecoPessoa.getId();
					// Looks up the stored address by person id and sequence and copies only its
					// Unico id onto the incoming entity. When no row matches, the id stays null.
					EnderecoPessoaEntity enderecoPessoaLoad = repositoryEnderecoPessoa
						.findByIdPessoaIdSequencia(
							pk.getPessoa()
								.getId(),
							pk.getSequencia()
						);
					if (Objects.nonNull(enderecoPessoaLoad)) {
						enderecoPessoa.setIdUnico(enderecoPessoaLoad.getIdUnico());
					}
				}
			});
		}
	}

	private void carregaIdUnicoContatos(PessoaEntity pessoa) {
		if (EloListUtils.safeIsEmpty(pessoa.getContatos())) {
			return;
		}
		if (!pessoa.isNovo()) {
			pessoa.getContatos().forEach(contato -> {
				if (Objects.isNull(contato.getIdUnico())) {
					ContatoPessoaPK pk = contato.getId();
					// Contacts use the same lookup as addresses, matching on person id and
					// sequence.
					ContatoPessoaEntity contatoPessoaLoad = repositoryContatoPessoa
						.findByIdPessoaIdSequencia(
							pk.getPessoa()
								.getId(),
							pk.getSequencia()
						);
					if (Objects.nonNull(contatoPessoaLoad)) {
						contato.setIdUnico(contatoPessoaLoad.getIdUnico());
					}
				}
			});
		}
	}

	@Override
	public PessoaEntity salvarOuAtualizarUnico(PessoaEntity pessoa) throws UnicoClientException {
		if (Objects.nonNull(pessoa.getIdUnico())) {
			// These flags are true when at least one address or contact has not yet received a
			// Unico id.
			Boolean enderecoSemIdUnico = pessoa.getEnderecos()
				.stream()
				.anyMatch(p -> Objects.isNull(p.getIdUnico()));
			Boolean contatoSemIdUnico = pessoa.getContatos()
				.stream()
				.anyMatch(c -> Objects.isNull(c.getIdUnico()));

			if (!pessoa.isNovo() && (enderecoSemIdUnico || contatoSemIdUnico)) {
				// The refresh runs only for existing persons, and before the stored ids are copied
				// below.
				pessoaUnicoClient.refresh(pessoa.getIdUnico());
			}

			carregaIdUnicoEnderecos(pessoa);
			carregaIdUnicoContatos(pessoa);

			PessoaUnico pessoaUnico = pessoaUnicoClient.get(pessoa.getIdUnico());
			// RH-module persons are not sent again. The local copy is returned as is, and the
			// contribuinte flag is left untouched.
			if (pessoaUnico != null && pessoaUnico.isModuloRH()) {
				return repositoryPessoa.carregaPessoaPorIdUnico(pessoaUnico.getId());
			}
			// A known person not yet flagged as contribuinte is activated before the update is
			// sent.
			if (pessoaUnico != null && !pessoaUnico.getContribuinte()) {
				pessoaUnicoClient.ativaContribuinte(pessoa.getIdUnico());
			}
		}

		// Conversion uses the UF looked up from the issuing state. With no issuing state, the
		// builder receives null.
		PessoaUnico pessoaUnico = new PessoaUnicoAdapter()
			.build(findUfUnico(pessoa))
			.apply(pessoa);

		// The helper picks a main address only when addresses exist and none is marked as main. It
		// works on the converted address list.
		if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos())
			&& pessoa.getEnderecoPessoaPrincipal() == null) {
			srvEnderecoPrincipalUnico.atualizarEnderecoPrincipalUnico(pessoaUnico.getEnderecos());
		}

		pessoaUnico = pessoaUnicoClient.salvarOuAtualizar(pessoaUnico);
		// The local entity is reloaded by the Unico id the service returned, not by the argument's
		// own id.
		return repositoryPessoa.carregaPessoaPorIdUnico(pessoaUnico.getId());
	}

	private UFUnico findUfUnico(PessoaEntity pessoa) throws UnicoClientException {
		// An empty estadoEmissor skips the remote lookup, and the method returns null.
		if (!EloStringUtils.isEmpty(pessoa.getEstadoEmissor())) {
			return ufUnicoClient.pesquisaPorUFEDescricaoEPais(pessoa.getEstadoEmissor(), 32l);
		}

		return null;
	}

}
