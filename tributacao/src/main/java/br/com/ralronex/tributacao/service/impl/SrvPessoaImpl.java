/*
 * Saves and loads persons. Saving first fills defaults: dates, the inactive flag, an accent-free
 * name, a digits-only CNPJ/CPF with the person type inferred from its length, and sequence numbers
 * for addresses and contacts that lack them. Under full Unico integration the save is then
 * delegated to the Unico person service, with the Hibernate transaction closed around the remote
 * call. Otherwise the person is written locally in two passes, with the main address and contact
 * held back from the first pass. Loading initializes contacts and addresses so they can be read
 * outside the session.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvPessoaUnico;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Resource;

import org.hibernate.Hibernate;

@EloService("srvPessoa")
public class SrvPessoaImpl extends EloLogger implements SrvPessoa {

	@Resource
	private SrvUnico srvUnico;

	@Resource
	private SrvPessoaUnico srvPessoaUnico;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	@Resource
	private EloDaoSupport eloDaoSupport;

	@Override
	public PessoaEntity salvar(PessoaEntity pessoa) throws UnicoClientException {
		logger.info("Salvando Pessoa: " + pessoa.toString());
		// Defaults and sequences are applied before the branch, so both the Unico save and the
		// local save receive the normalized person.
		atribuirDadosDefaultPessoa(pessoa);

		if (srvUnico.isIntegrado() && srvUnico.isIntegradoTotal()) {
			
			// Any open transaction is committed before the Unico call, and a new one is begun
			// afterwards, also when the call throws.
			boolean txActive = eloDaoSupport.getSession().getTransaction().isActive();
			if (txActive) {
				eloDaoSupport.getSession().getTransaction().commit();
			}
			
			try {
				// The result replaces the argument because the Unico path reloads the person from
				// the repository. Callers must use the returned entity.
				pessoa = srvPessoaUnico.salvarOuAtualizarUnico(pessoa);
			} finally {
				if (txActive) {
					eloDaoSupport.getSession().getTransaction().begin();
				}
			}
			
		} else {
			pessoa = salvarPessoa(pessoa);
		}

		return pessoa;
	}

	@Override
	public PessoaEntity findById(Long id) {
		// Contacts and addresses are forced to load here so the caller can read them after the
		// session ends.
		PessoaEntity pessoa = repositoryPessoa.loadByUniqueKey(id);
		Hibernate.initialize(pessoa.getContatos());
		Hibernate.initialize(pessoa.getEnderecos());
		return pessoa;
	}

	private PessoaEntity salvarPessoa(PessoaEntity pessoa) {
		// Ids are assigned first so the person has its key before the first write.
		atribuirIds(pessoa);
		EnderecoPessoaEntity enderecoPrincipal = pessoa.getEnderecoPessoaPrincipal();
		// The main address and contact are set aside and cleared for the first write. After the
		// flush pushes the person row to the database, they are restored for a second
		// saveOrUpdate.
		pessoa.setEnderecoPessoaPrincipal(null);
		ContatoPessoaEntity contatoPrincipal = pessoa.getContatoPessoaPrincipal();
		pessoa.setContatoPessoaPrincipal(null);

		repositoryPessoa.saveOrUpdate(pessoa);
		repositoryPessoa.flush();

		pessoa.setContatoPessoaPrincipal(contatoPrincipal);
		pessoa.setEnderecoPessoaPrincipal(enderecoPrincipal);

		return repositoryPessoa.saveOrUpdate(pessoa);
	}

	private void atribuirIds(PessoaEntity pessoa) {
		// Nestes casos o banco que decide o ID da pessoa
		if (pessoa.isNovo()) {
			pessoa.setId(repositoryPessoa.getSequence());
		}
		// An RH record without its own id shares the person's id, so this must run after the
		// person id is set above.
		if (pessoa.getRhPessoa() != null && pessoa.getRhPessoa().getId() == null) {
			pessoa.getRhPessoa().setId(pessoa.getId());
		}
	}

	private void gerarSequenciaContatos(PessoaEntity pessoa) {
		if (!EloListUtils.safeIsEmpty(pessoa.getContatos())) {
			// Numbering continues from the person's last used contact sequence. For example, with
			// a last value of 3 and two contacts lacking a sequence, they get 4 and 5 in list
			// order. The AtomicLong serves as a mutable counter inside the lambda.
			AtomicLong ultimaSequenciaContato = new AtomicLong(pessoa.getUltimaSequenciaContato());
			pessoa.getContatos().stream().forEach(contatoPessoa -> {
				// A contact without a key gets one built from the person. Existing sequences are
				// kept, never renumbered.
				if (contatoPessoa.getId() == null) {
					contatoPessoa.setId(new ContatoPessoaPK(pessoa));
				}
				if (contatoPessoa.getId().getSequencia() == null) {
					contatoPessoa.getId().setSequencia(ultimaSequenciaContato.updateAndGet(v -> v + 1));
				}
				if (contatoPessoa.getId().getPessoa() == null) {
					contatoPessoa.getId().setPessoa(pessoa);
				}
			});
		}
	}

	private void gerarSequenciaEnderecos(PessoaEntity pessoa) {
		if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos())) {
			// Addresses are numbered the same way as contacts, starting from the last address
			// sequence. For example, a last value of 0 and one new address gives sequence 1.
			AtomicLong ultimaSequenciaEndereco = new AtomicLong(pessoa.getUltimaSequenciaEndereco());
			pessoa.getEnderecos().stream().forEach(enderecoPessoa -> {
				if (enderecoPessoa.getId() == null) {
					enderecoPessoa.setId(new EnderecoPessoaPK(pessoa));
				}
				if (enderecoPessoa.getId().getSequencia() == null) {
					enderecoPessoa.getId().setSequencia(ultimaSequenciaEndereco.updateAndGet(v -> v + 1));
				}
				if (enderecoPessoa.getId().getPessoa() == null) {
					enderecoPessoa.getId().setPessoa(pessoa);
				}
			});
		}
	}

	private void atribuirDadosDefaultPessoa(PessoaEntity pessoa) {
		// New persons get an inclusion date and are marked not inactive. Existing ones only get an
		// alteration date.
		if (pessoa.isNovo()) {
			pessoa.setDataInclusao(new Date());
			pessoa.setInativo(SimNaoEnum.getNaoShortText());
		} else {
			pessoa.setDataAlteracao(new Date());
		}

		pessoa.setNome(EloStringUtils.retiraAcentos(pessoa.getNome()));
		if (pessoa.getCnpjCpf() != null) {
			// Every non-digit is stripped. For example, "123.456.789-09" becomes "12345678909",
			// which has 11 digits and so gets type F. Fourteen digits gives J, and any other
			// length leaves the type unchanged.
			pessoa.setCnpjCpf(pessoa.getCnpjCpf().replaceAll("\\D", ""));
			if (pessoa.getCnpjCpf().trim().length() == 11) {
				pessoa.setTipoPessoa("F");
			} else if (pessoa.getCnpjCpf().trim().length() == 14) {
				pessoa.setTipoPessoa("J");
			}
		}

		// This covers existing persons that reach the save without an inclusion date.
		if (pessoa.getDataInclusao() == null) {
			pessoa.setDataInclusao(new Date());
		}

		// Sequences are generated last, after the person's fields are normalized. Each new key
		// references this same person object.
		gerarSequenciaEnderecos(pessoa);
		gerarSequenciaContatos(pessoa);

	}

}
