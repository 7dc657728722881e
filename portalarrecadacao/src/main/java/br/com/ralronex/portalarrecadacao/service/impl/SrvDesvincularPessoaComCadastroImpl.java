/*
 * When a parameter-driven rule applies, gives a permit request's general cadastro its own copy of
 * the person linked to it. The public method first asks precisaDesvincularPessoaDoCadastro whether
 * the copy is needed. It then copies the old person's addresses and contacts with cleared ids and
 * saves a clone of the person as a new record. Next it points the cadastro geral at the clone and
 * saves it, and finally saves the copied addresses and contacts under keys built from the new
 * person's id.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.service.SrvDesvincularPessoaComCadastro;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.SerializationUtils;

@EloService("srvDesvincularPessoaComCadastro")
public class SrvDesvincularPessoaComCadastroImpl implements SrvDesvincularPessoaComCadastro {

    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private SrvPessoa srvPessoa;

    @Resource
    private SrvEnderecoPessoa srvEnderecoPessoa;

    @Resource
    private SrvContatoPessoa srvContatoPessoa;

    public void setRepositoryPessoa(final RepositoryPessoa repositoryPessoa) {
        this.repositoryPessoa = repositoryPessoa;
    }

    @Override
    public void desvincularPessoaComCadastro(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // The request must already have a mobiliário cadastro with a general cadastro and person;
        // these are read before the check.
        final PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();

        if (!precisaDesvincularPessoaDoCadastro(solicitacao)) {
            return;
        }

        // The copies are taken from the original person before anything is saved, so they hold its
        // current addresses and contacts.
        final List<EnderecoPessoaEntity> enderecos = copiaEnderecoPessoa(pessoa);
        final List<ContatoPessoaEntity> contatos = copiaContatoPessoa(pessoa);

        // Clona a pessoa atual para cadastrar uma nova pessoa, que passa a ser vinculada ao cadastro
        // no lugar da pessoa anterior
        PessoaEntity novaPessoa = (PessoaEntity) SerializationUtils.clone(pessoa);
        // A null id makes the save register a new person instead of updating the old one.
        // Addresses and contacts are cleared on the clone because it would otherwise carry the old
        // person's rows; they are saved separately below.
        novaPessoa.setId(null);
        novaPessoa.setEnderecoPessoaPrincipal(null);
        novaPessoa.setEnderecos(null);
        novaPessoa.setContatos(null);

        // Saving first gives the clone the id that the cadastro and the address and contact keys
        // below need.
        novaPessoa = salvarPessoa(novaPessoa);
        solicitacao.getCadastroMobiliario().getCadastroGeral().setPessoa(novaPessoa);
        salvarCadastroGeral(solicitacao);

        // Salvar os endereços da nova pessoa
        if (!EloListUtils.safeIsEmpty(enderecos)) {
            // Example: three copied addresses get keys (new id, 1), (new id, 2) and (new id, 3).
            // Contacts are numbered from 1 on their own.
            Long sequence = 1L;
            for (final EnderecoPessoaEntity endereco : enderecos) {
                endereco.setId(EnderecoPessoaPK.novaPk(novaPessoa.getId(), sequence++));
                salvarEnderecoPessoa(endereco, novaPessoa);
            }
        }

        // Salvar os contatos da nova pessoa
        if (!EloListUtils.safeIsEmpty(contatos)) {
            Long sequence = 1L;
            for (final ContatoPessoaEntity contato : contatos) {
                contato.setId(ContatoPessoaPK.novaPk(novaPessoa.getId(), sequence++));
                salvarContatoPessoa(contato, novaPessoa);
            }
        }
    }

    /**
     * Returns false without any query when parameter VERIFICAPESSOAVINCULADATIPOCADASTRO has an
     * empty value. Otherwise it returns true if the person already has a cadastro of one of the
     * listed types, or if the request is a company-name change and a mobiliário cadastro of the
     * person matches isSituacaoBaixado.
     */
    private boolean precisaDesvincularPessoaDoCadastro(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        final ParametroAlvaraEntity parametroVerificaPessoaVinculada = srvSolicitacaoAlvaraHelper.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.VERIFICAPESSOAVINCULADATIPOCADASTRO);
        if (!EloStringUtils.isEmpty(parametroVerificaPessoaVinculada.getValor())) {
            final PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
            List<CadastroMobiliarioEntity> cadastros = recuperarCadastrosMobiliarios(pessoa);

            if (possuiCadastroComTipo(pessoa, parametroVerificaPessoaVinculada)
                    || (solicitacao.isNaturezaMudancaRazaoSocial() && isSituacaoBaixado(cadastros))) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private boolean possuiCadastroComTipo(PessoaEntity pessoa, ParametroAlvaraEntity parametroVerificaPessoaVinculada) {

        return repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoa, tiposCadastros(parametroVerificaPessoaVinculada));
    }

    /**
     * The parameter value is split on commas, so "1,3" yields two parts, and strToLong turns them
     * into the type ids passed to the existence query.
     */
    private Long[] tiposCadastros(final ParametroAlvaraEntity parametroVerificaPessoaVinculada) {
        return EloStringUtils.strToLong(parametroVerificaPessoaVinculada.getValor().split(","));
    }

    private List<CadastroMobiliarioEntity> recuperarCadastrosMobiliarios(PessoaEntity pessoa) {
        return repositoryCadastroMobiliario.cadastrosMobiliariosByPessoa(pessoa);
    }

    private void salvarCadastroGeral(SolicitacaoAlvaraEntity solicitacao) {
        repositoryCadastroGeral.saveOrUpdate(solicitacao.getCadastroMobiliario().getCadastroGeral());
    }

    /**
     * Each address is copied through the copy constructor and its id is cleared, so the copy is
     * not tied to the old person's key. The result is an empty list when the person has no
     * addresses.
     */
    private List<EnderecoPessoaEntity> copiaEnderecoPessoa(PessoaEntity pessoa) {
        final List<EnderecoPessoaEntity> enderecosNovaPessoa = new ArrayList<>();

        final List<EnderecoPessoaEntity> listaEnderecoPessoa = srvEnderecoPessoa.getListaEnderecoPorPessoa(pessoa);
        if (!EloListUtils.safeIsEmpty(listaEnderecoPessoa)) {
            for (final EnderecoPessoaEntity enderecoPessoalista : listaEnderecoPessoa) {
                final EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity(enderecoPessoalista);
                enderecoPessoa.setId(null);
                enderecosNovaPessoa.add(enderecoPessoa);
            }
        }

        return enderecosNovaPessoa;
    }

    /**
     * Builds contact copies the same way as the addresses: copy constructor, cleared id, and an
     * empty list when there are none.
     */
    private List<ContatoPessoaEntity> copiaContatoPessoa(PessoaEntity pessoa) {
        final List<ContatoPessoaEntity> contatosNovaPessoa = new ArrayList<>();

        final List<ContatoPessoaEntity> listaContatoPessoa = srvContatoPessoa.getListaContatoPorPessoa(pessoa);
        if (!EloListUtils.safeIsEmpty(listaContatoPessoa)) {
            for (final ContatoPessoaEntity contatoPessoaLista : listaContatoPessoa) {
                final ContatoPessoaEntity contatoPessoa = new ContatoPessoaEntity(contatoPessoaLista);
                contatoPessoa.setId(null);
                contatosNovaPessoa.add(contatoPessoa);
            }
        }

        return contatosNovaPessoa;
    }

    /**
     * Returns true at the first situation that is marked current with the SIM short text and whose
     * situation id is 9. A null or empty list, or no such situation, gives false.
     */
    private boolean isSituacaoBaixado(List<CadastroMobiliarioEntity> cadastros) {
        if (!EloListUtils.safeIsEmpty(cadastros)) {
            for (final CadastroMobiliarioEntity cadastroMobiliario : cadastros) {
                for (final MobiliarioSituacaoEntity situacao : cadastroMobiliario.getMobiliarioSituacao()) {
                    if (situacao.getAtual().equals(SimNaoEnum.SIM.getShortText()) && situacao.getSituacaoMobiliario().getId().equals(9L)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private PessoaEntity salvarPessoa(final PessoaEntity pessoa) throws UnicoClientException {
        return srvPessoa.salvar(pessoa);
    }

    /**
     * Builds a key holding only the person when the address has no id yet; otherwise the given key
     * is kept. The entity returned by saveAiseOrUnico is passed back.
     */
    private EnderecoPessoaEntity salvarEnderecoPessoa(EnderecoPessoaEntity enderecoPessoa, final PessoaEntity pessoa) throws UnicoClientException {
        if (enderecoPessoa.getId() == null) {
            final EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
            enderecoPessoaPK.setPessoa(pessoa);
            enderecoPessoa.setId(enderecoPessoaPK);
        }

        enderecoPessoa = srvEnderecoPessoa.saveAiseOrUnico(enderecoPessoa);
        return enderecoPessoa;
    }

    /**
     * Mirrors the address save for contacts, saving through srvContatoPessoa.salvar.
     */
    private ContatoPessoaEntity salvarContatoPessoa(ContatoPessoaEntity contatoPessoa, final PessoaEntity pessoa) throws UnicoClientException {
        if (contatoPessoa.getId() == null) {
            final ContatoPessoaPK contatoPessoaPK = new ContatoPessoaPK();
            contatoPessoaPK.setPessoa(pessoa);
            contatoPessoa.setId(contatoPessoaPK);
        }

        contatoPessoa = srvContatoPessoa.salvar(contatoPessoa);
        return contatoPessoa;
    }
}
