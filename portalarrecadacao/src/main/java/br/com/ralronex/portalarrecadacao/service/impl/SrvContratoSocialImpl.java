/*
 * Rebuilds the partner list of a permit request's social contract from the company data file of
 * its RedeSim consultation, and then saves the contract. The public method loads that consultation
 * and parses its JSON. It creates the contract when the request has none, numbering it one past
 * the last contract of the same cadastro. It then replaces the contract's persons with one entry
 * per partner: each partner is resolved to a saved person through preencherDadosPessoa and given a
 * capital share by getPercentualSocio. A responsible partner is then picked, and any failure along
 * this path is rethrown as CadastroMobiliarioException.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Socios;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Qualificacoes;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.ResponsavelLegal;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service
public class SrvContratoSocialImpl implements SrvContratoSocial {
    private static final Log LOGGER = LogFactory.getLog(SrvContratoSocialImpl.class);

    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;

    @Resource
    private SrvPessoa srvPessoa;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    /**
     * Returns the same request instance it receives. When no consultation of type SOLICITACAO
     * exists for its protocol, nothing is built or saved. Every exception in the body, including
     * those from repositories, parsing and person saving, is wrapped with the original message and
     * cause.
     */
    @Override
    public SolicitacaoAlvaraEntity preencherContratoSocialBySolicitacao(final SolicitacaoAlvaraEntity solicitacao) throws CadastroMobiliarioException, InvalidDateString, UnicoClientException {
        try {
            final SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
            // A request made in the portal has no RedeSim company file: its partners are the ones
            // given on its own contract.
            if (Objects.isNull(solicitacaoRedeSim)) {
                return solicitacao;
            }
            // The parsed partner list may be null or empty. A missing capital becomes zero, so
            // later code never meets a null capital.
            final SolicitacaoAlvaraRedeSimDTO arquivoDadosEmpresa = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
            final List<Socios> socios = arquivoDadosEmpresa.getDados_solicitacao().getEmpresa().getSocios();
            final BigDecimal capitalSocial = Optional.ofNullable(arquivoDadosEmpresa.getDados_solicitacao().getEmpresa().getNu_capital_social()).orElse(BigDecimal.ZERO);

            // The contract is created only once. It takes its id from the sequence before any save
            // and is linked back to the request. Later calls reuse the existing contract and its
            // amendment number.
            if (solicitacao.getContratoSocial() == null) {
                final SolicitacaoContratoSocialEntity contrato = new SolicitacaoContratoSocialEntity();
                contrato.setId(repositorySolicitacaoContratoSocial.getSequence());
                contrato.setSolicitacaoAlvara(solicitacao);
                contrato.setNumeroAlteracao(this.nextNumeroContratoSocialByCadastroGeral(solicitacao.getCadastroMobiliario().getId()));
                solicitacao.setContratoSocial(contrato);
            }

            if (Objects.isNull(solicitacao.getContratoSocial().getPessoas())) {
                solicitacao.getContratoSocial().setPessoas(new ArrayList<>());
            }
            // Clearing before the loop makes the result replace any earlier partner entries
            // instead of adding duplicates when the method runs again for the same request.
            solicitacao.getContratoSocial().getPessoas().clear();

            // Falls back to an empty string when no legal responsible is given, so the equals
            // check below needs no null handling.
            final String cpfResponsaval = Optional.ofNullable(arquivoDadosEmpresa.getDados_solicitacao().getEmpresa().getResponsavel_legal()).map(ResponsavelLegal::getNu_cpf).orElse("");

            if (!EloListUtils.safeIsEmpty(socios)) {
                for (final Socios itemSocio : socios) {
                    // Reuses the oldest person with this CPF/CNPJ. Pending session changes are
                    // flushed before the refresh, so reloading the entity from the database does
                    // not throw them away before the name and type are overwritten.
                    PessoaEntity pessoa = repositoryPessoa.carregaPessoaMaisAntigaPorCpfCnpj(itemSocio.getNu_cpf_cnpj());
                    if (Objects.nonNull(pessoa)) {
                        repositoryPessoa.flush();
                        pessoa = repositoryPessoa.refresh(pessoa);
                    }
                    pessoa = preencherDadosPessoa(itemSocio, pessoa);

                    // An MEI request gives each partner 100; any other request derives the share
                    // from the partner's qualifications.
                    final BigDecimal percentualSocio = solicitacao.isSolicitacaoMEI()
                            ? new BigDecimal(100)
                            : getPercentualSocio(capitalSocial, itemSocio);

                    // Partners whose share resolves to zero are left off the contract entirely, so
                    // they can never become the responsible one. Their person record has still
                    // been saved by then.
                    if (percentualSocio.compareTo(BigDecimal.ZERO) != 0) {
                        // In an MEI request every included partner is responsible. Otherwise only
                        // the partner whose CPF/CNPJ equals the legal responsible's CPF is marked
                        // "yes".
                        final String responsavel = solicitacao.isSolicitacaoMEI()
                                ? SimNaoEnum.getSimShortText()
                                : cpfResponsaval.equals(itemSocio.getNu_cpf_cnpj()) ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();

                        final SolicitacaoContratoSocialPessoaEntity contratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
                        contratoSocialPessoa.setId(repositorySolicitacaoContratoSocialPessoa.getSequence());
                        contratoSocialPessoa.setPessoa(pessoa);
                        contratoSocialPessoa.setPercentualCapital(percentualSocio);
                        contratoSocialPessoa.setResponsavel(responsavel);
                        contratoSocialPessoa.setContratoSocial(solicitacao.getContratoSocial());
                        solicitacao.getContratoSocial().getPessoas().add(contratoSocialPessoa);
                    }
                }
                final Boolean possuiResponsável = solicitacao.getContratoSocial().getPessoas().stream().anyMatch(pessoa -> SimNaoEnum.equalSim(pessoa.getResponsavel()));
                if (Boolean.FALSE.equals(possuiResponsável)) {
                    // With no partner included, max yields null and the filter runs over an empty
                    // stream, so its lambda never runs. Example: shares 60 and 40 make the 60
                    // partner responsible; shares 50 and 50 give two top entries and leave nobody
                    // responsible.
                    final SolicitacaoContratoSocialPessoaEntity pessoaComMaiorPercentual = solicitacao.getContratoSocial().getPessoas().stream().max(Comparator.comparing(SolicitacaoContratoSocialPessoaEntity::getPercentualCapital)).orElse(null);
                    final List<SolicitacaoContratoSocialPessoaEntity> pessoasComOMesmoPercentualMaior = solicitacao.getContratoSocial().getPessoas().stream().filter(pessoa -> pessoa.getPercentualCapital().compareTo(pessoaComMaiorPercentual.getPercentualCapital()) == 0).collect(Collectors.toList());
                    // Sem responsável informado, o sócio com o maior percentual assume, desde que seja o único com esse percentual
                    if (Objects.nonNull(pessoaComMaiorPercentual) && (solicitacao.getContratoSocial().getPessoas().size() == 1 || pessoasComOMesmoPercentualMaior.size() == 1)) {
                        pessoaComMaiorPercentual.setResponsavel(SimNaoEnum.getSimShortText());
                    }
                }
            }
            // The contract is saved even when the partner list was null or empty, leaving it with
            // no persons. The instance returned by saveOrUpdate replaces the one on the request.
            solicitacao.setContratoSocial(repositorySolicitacaoContratoSocial.saveOrUpdate(solicitacao.getContratoSocial()));
            return solicitacao;
        } catch (final Exception e) {
            throw new CadastroMobiliarioException("Falha ao preencher o contrato social pela solicita\u00e7\u00e3o " + e.getMessage(), e);
        }
    }

    /**
     * Example: if the last contract of the cadastro has amendment 3, this returns 4. With no
     * contract, or one with no number, it returns 1.
     */
    private Long nextNumeroContratoSocialByCadastroGeral(final CadastroGeralAisePK cadastroGeralAisePK) {
        final ContratoSocialEntity contrato = repositoryContratoSocial.findLastContratoByCadastroGeral(cadastroGeralAisePK);
        if (contrato == null || contrato.getNumeroAlteracao() == null) {
            return 1L;
        }
        return contrato.getNumeroAlteracao() + 1;
    }

    /**
     * Creates a person only when none was found. Only a new person gets the creation user, the
     * date, and the identity document number and issuer, and only if those are present. Type and
     * name are overwritten from the partner every time. The instance returned by srvPessoa.salvar
     * is what goes on the contract.
     */
    private PessoaEntity preencherDadosPessoa(final Socios itemSocio, PessoaEntity pessoa) throws UnicoClientException {
        if (pessoa == null) {
            LOGGER.info("NOVA PESSOA.....");
            pessoa = new PessoaEntity();
            pessoa.setCnpjCpf(itemSocio.getNu_cpf_cnpj());
            pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
            pessoa.setDataInclusao(new Date());
            if (Objects.nonNull(itemSocio.getDados_pessoa_fisica()) && Objects.nonNull(itemSocio.getDados_pessoa_fisica().getDocumento_identificacao())) {
                pessoa.setRg(itemSocio.getDados_pessoa_fisica().getDocumento_identificacao().getNu_documento_identificacao());
                pessoa.setOrgaoEmissor(itemSocio.getDados_pessoa_fisica().getDocumento_identificacao().getDs_orgao_expedidor());
            }
        }
        pessoa.setTipoPessoa(EloStringUtils.getTipoPessoaFromCnpjCpf(itemSocio.getNu_cpf_cnpj()));
        pessoa.setNome(itemSocio.getDs_nome());

        return srvPessoa.salvar(pessoa);
    }

    /**
     * Gives zero for a null partner or one with no qualifications, which makes the caller drop
     * that partner unless the request is MEI.
     */
    private BigDecimal getPercentualSocio(final BigDecimal capitalSocial, final Socios itemSocio) {
        if (Objects.isNull(itemSocio) || EloListUtils.safeIsEmpty(itemSocio.getQualificacoes())) {
            return BigDecimal.ZERO;
        }
        // Qualifications without a start date are dropped, and the rest are ordered newest first
        // by compareDatesFromStrings. The first non-null percentage is taken, so a newer entry
        // with no percentage falls through to an older one. Example: newest has no percentage and
        // an older one has 30, which gives 30.
        final BigDecimal porcentagem = itemSocio.getQualificacoes().stream()
                .filter(qualificacoes -> Objects.nonNull(qualificacoes.getDt_inicio_qualificacao()))
                .sorted(Comparator.comparing(Qualificacoes::getDt_inicio_qualificacao, EloDateUtils::compareDatesFromStrings).reversed())
                .map(Qualificacoes::getNu_porcentagem_participacao)
                .filter(Objects::nonNull)
                .map(BigDecimal::new)
                .findFirst().orElse(null);
        if (Objects.nonNull(porcentagem) && porcentagem.compareTo(BigDecimal.ZERO) != 0) {
            return porcentagem;
        }

        // Reached only when no dated qualification has a percentage or the percentage found is
        // zero. This stream takes the newest non-null participation value.
        final BigDecimal valorParticipacao = itemSocio.getQualificacoes().stream().sorted(Comparator.comparing(Qualificacoes::getDt_inicio_qualificacao, EloDateUtils::compareDatesFromStrings).reversed())
                .map(Qualificacoes::getNu_valor_participacao)
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(BigDecimal.ZERO);
        if (valorParticipacao.compareTo(BigDecimal.ZERO) != 0) {
            // Example: value 25000 over capital 100000 gives 2500000 / 100000 = 25, returned as
            // 25.00. The division rounds directly to two decimals.
            return valorParticipacao.multiply(BigDecimal.valueOf(100)).divide(capitalSocial, 2, RoundingMode.HALF_UP);
        }
        // Neither a percentage nor a value gave a non-zero figure.
        return BigDecimal.ZERO;
    }

    /**
     * These setters replace injected collaborators; repositoryContratoSocial has no setter here.
     */
    public void setRepositorySolicitacaoContratoSocial(final RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial) {
        this.repositorySolicitacaoContratoSocial = repositorySolicitacaoContratoSocial;
    }

    public void setRepositorySolicitacaoContratoSocialPessoa(final RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa) {
        this.repositorySolicitacaoContratoSocialPessoa = repositorySolicitacaoContratoSocialPessoa;
    }

    public void setSrvPessoa(final SrvPessoa srvPessoa) {
        this.srvPessoa = srvPessoa;
    }

    public void setRepositoryPessoa(final RepositoryPessoa repositoryPessoa) {
        this.repositoryPessoa = repositoryPessoa;
    }

    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

}
