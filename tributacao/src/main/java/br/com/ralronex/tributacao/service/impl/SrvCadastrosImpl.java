/*
 * Creates or updates general registrations of the avulso or cemitério type. Each public entry
 * point draws a code from its type-specific sequence and passes it with the type constant to
 * salvaCadastroGeral. That method fills in the key, dates and default user, and saves the person
 * with contacts and addresses first. It then saves the registration, links the person as 100%
 * principal owner, sets logical exclusion to "não" and saves once more. Prototype scope gives each
 * container lookup its own instance.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioPK;
import br.com.ralronex.tributacao.domain.aise.VinculoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositoryVinculo;
import br.com.ralronex.tributacao.service.SrvCadastros;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService("srvCadastros")
@Scope(value = "prototype")
public class SrvCadastrosImpl extends EloLogger implements SrvCadastros {

	/**
	 * Written as the user of the registration and as the person's inclusion user whenever the
	 * caller left these empty.
	 */
	private final String USUARIO_PADRAO = "WEB_AISE_SRVCAD";

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	@Resource
	private RepositoryVinculo repositoryVinculo;
	@Resource
	private SrvPessoa srvPessoa;
	@Resource
	private RepositoryProprietario repositoryProprietario;
	@Resource
	private RepositoryPessoa repositoryPessoa;

	@Override
	public CadastroGeralAiseEntity salvarCadastroGeralAvulso(CadastroGeralAiseEntity cadastroGeral)
			throws UnicoClientException, EEntityNotFound {
		// The sequence value is drawn before salvaCadastroGeral looks at the id. A registration
		// that already has an id still consumes a value, which is then not used.
		Long codigo = repositoryCadastroGeral.getSequenceAvulso();
		Long tipoCadastro = CadastroGeralAiseEntity.TIPOCADASTRO_AVULSO;
		return salvaCadastroGeral(cadastroGeral, tipoCadastro, codigo);
	}

	@Override
	public CadastroGeralAiseEntity salvarCadastroGeralCemiterio(CadastroGeralAiseEntity cadastroGeral)
			throws UnicoClientException, EEntityNotFound {
		Long codigo = repositoryCadastroGeral.getSequenceCemiterio();
		Long tipoCadastro = CadastroGeralAiseEntity.TIPOCADASTRO_CEMITERIO;
		return salvaCadastroGeral(cadastroGeral, tipoCadastro, codigo);
	}

	private CadastroGeralAiseEntity salvaCadastroGeral(CadastroGeralAiseEntity cadastroGeral, Long tipoCadastro,
			Long codigo) throws UnicoClientException, EEntityNotFound {

		// A new key takes the drawn code and type. An existing key is kept and only the alteration
		// date is stamped. The inclusion date is set just once, when it is absent.
		if (cadastroGeral.getId() == null) {
			cadastroGeral.setId(new CadastroGeralAisePK());
			cadastroGeral.getId().setCodigo(codigo);
			cadastroGeral.getId().setTipo(tipoCadastro);
		} else {
			cadastroGeral.setDataAlteracao(new Date());
		}

		if (cadastroGeral.getDataInclusao() == null) {
			cadastroGeral.setDataInclusao(new Date());
		}

		if (EloStringUtils.isEmpty(cadastroGeral.getUsuario())) {
			cadastroGeral.setUsuario(USUARIO_PADRAO);
		}

		// The person is saved before the registration, because the owner key built later
		// references both the saved registration and its person.
		cadastroGeral.setPessoa(savePessoa(cadastroGeral));
		cadastroGeral = repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
		// Owner linking needs the registration returned by the first save. The second save
		// persists the added owner and the exclusion flag.
		vincularProprietario(cadastroGeral);
		cadastroGeral.setExclusaoLogica(SimNaoEnum.getNaoShortText());
		return repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
	}

	private void fillPessoa(PessoaEntity pessoa) {
		if (EloStringUtils.isEmpty(pessoa.getUsuarioInclusao())) {
			pessoa.setUsuarioInclusao(USUARIO_PADRAO);
		}

	}

	private void fillPessoaEndereco(PessoaEntity pessoa) {
		if (pessoa.getEnderecos() != null) {
			for (EnderecoPessoaEntity end : pessoa.getEnderecos()) {
				criarPkEnderecoPessoa(end, pessoa);
			}
		}
	}

	private void criarPkEnderecoPessoa(EnderecoPessoaEntity end, PessoaEntity pessoa) {
		if (end.getId() == null) {
			end.setId(new EnderecoPessoaPK());
		}
		// The back-reference is set even on existing keys, so every address ends up pointing at
		// this person.
		end.getId().setPessoa(pessoa);
	}

	private void fillContatoPessoa(PessoaEntity pessoa) {
		// Unlike the address loop, this loop has no null check, so the person must carry a
		// non-null contact list.
		for (ContatoPessoaEntity con : pessoa.getContatos()) {
			criarPkContatoPessoa(con, pessoa);
		}
	}

	private void criarPkContatoPessoa(ContatoPessoaEntity con, PessoaEntity pessoa) {
		if (con.getId() == null) {
			con.setId(new ContatoPessoaPK());
		}
		con.getId().setPessoa(pessoa);

	}

	private PessoaEntity savePessoa(CadastroGeralAiseEntity cadastroGeral) throws UnicoClientException {
		fillPessoa(cadastroGeral.getPessoa());
		fillContatoPessoa(cadastroGeral.getPessoa());
		fillPessoaEndereco(cadastroGeral.getPessoa());
		// The person returned by srvPessoa.salvar is refreshed through the repository before being
		// set on the registration.
		return repositoryPessoa.refresh(srvPessoa.salvar(cadastroGeral.getPessoa()));
	}

	@Override
	public PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException {
		return srvPessoa.salvar(pessoa);
	}

	/**
	 * Builds an owner for the pair (registration, person) with the principal link type, principal
	 * flag "S" and 100 percent share. Because saveOrUpdate is keyed on that pair, repeat saves of
	 * the same registration and person target the same owner key.
	 */
	private void vincularProprietario(CadastroGeralAiseEntity cadastroGeral) throws EEntityNotFound {
		VinculoEntity vinculoPrincipal = repositoryVinculo.getVinculoPrincipal();

		ProprietarioPK proprietarioPK = new ProprietarioPK();
		proprietarioPK.setCadastroGeral(cadastroGeral);
		proprietarioPK.setPessoa(cadastroGeral.getPessoa());

		ProprietarioEntity proprietarioEntity = new ProprietarioEntity();
		proprietarioEntity.setId(proprietarioPK);
		proprietarioEntity.setVinculo(vinculoPrincipal);
		proprietarioEntity.setPrincipal("S");
		proprietarioEntity.setPercentual(new BigDecimal(100));
		proprietarioEntity = repositoryProprietario.saveOrUpdate(proprietarioEntity);
		cadastroGeral.addProprietario(proprietarioEntity);
	}
}
