package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.CadastroMobiliarioHelper;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioAtividadePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioHorarioEspecialEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioHorarioEspecialPK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    @Resource
    protected RepositoryModeloIdentificacao repositoryModeloIdentificacao;
    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;
    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;
    @Resource
    private RepositoryAtividadeCnae repositoryAtividadeCnae;
    @Resource
    private RepositoryConfiguracaoHorarioEspecialAtividade repositoryConfiguracaoHorarioEspecialAtividade;
    @Resource
    private SrvUnico srvUnico;
    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
    @Resource
    private RepositoryCnae repositoryCnae;
    @Resource
    RepositoryCadastroMobiliarioAtividade repositoryCadastroMobiliarioAtividade;

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoQuartosHotel() {
        return repositoryModeloIdentificacao.getNumeroQuartosHotel();
    }

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoApartamentosHotel() {
        return repositoryModeloIdentificacao.getNumeroApartamentosHotel();
    }

    private ModeloIdentificacaoEntity carregarModeloIdentificacaoSuitesHotel() {
        return repositoryModeloIdentificacao.getNumeroSuitesHotel();
    }

    /**
     * Preenche os cnaes do mobiliario a partir da solicitacao rede sim, quando ainda nao possui nenhum
     */
    protected void vincularMobiliarioCnae(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {
        // Only fills CNAEs when the registration has none yet. An existing list is never merged or
        // replaced from the Rede Sim data.
        if(!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
            return;
        }

        // Only the request-type record of the protocol is used. Without it, or if its company file
        // does not parse, nothing is added.
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(),
            TipoSolicitacaoRedeSimEnum.SOLICITACAO);

        if (Objects.nonNull(solicitacaoRedeSim)) {
            SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(solicitacaoRedeSim.getArquivoDadosEmpresa());
            
            if(Objects.nonNull(solicitacaoDTO)) {
                for (Atividades atividade : solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades()) {
                    // Strips the mask from the code, e.g. "4711-3/02" becomes "4711302", to match
                    // the stored CNAE code.
                    String cnae = atividade.getCo_cnae().replaceAll("[/-]", "");
                    // An unknown CNAE aborts with an exception. CNAEs added in earlier iterations
                    // stay in the registration's list.
                    CnaeEntity cnaeEntity = Optional.ofNullable(this.repositoryCnae.consultaCnaePorCodigo(cnae))
                        .orElseThrow(() -> new SolicitacaoAlvaraException(String.format("O Cnae %s não existe na base de dados", cnae)));

                    MobiliarioCnaeEntity mobCnae = new MobiliarioCnaeEntity();
                    MobiliarioCnaePK id = new MobiliarioCnaePK();
                    id.setCnae(cnaeEntity);
                    id.setCadastroMobiliarioEntity(solicitacao.getCadastroMobiliario());
                    mobCnae.setId(id);
                    // The principal flag is copied as given by Rede Sim. The start date is the
                    // moment of linking.
                    mobCnae.setCnaePrincipal(SimNaoEnum.toShortText(atividade.isIs_atividade_principal()));
                    mobCnae.setGerarLancamento(SimNaoEnum.SIM.getShortText());
                    mobCnae.setDataInicio(new Date());
                    solicitacao.getCadastroMobiliario().getMobiliarioCnaes().add(mobCnae);
                }

            }
           
        }

    }

    private void vincularMobiliarioAtividade(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {

        // Each persisted activity is removed through the repository before the in-memory list is
        // cleared. Clearing first would leave nothing to iterate, and the old rows would remain.
        solicitacao.getCadastroMobiliario().getMobiliarioAtividades()
                .forEach(repositoryCadastroMobiliarioAtividade::remove);
        solicitacao.getCadastroMobiliario().getMobiliarioAtividades().clear();

        // An activity counts as principal when it comes from a CNAE flagged principal. One CNAE
        // can map to several activities, and all of them count as principal.
        List<AtividadeEntity> atividadesPrincipais = solicitacao.getSolicitacaoAlvaraAtividades().stream()
                .filter(atividadeSolicitada -> Objects.nonNull(atividadeSolicitada.getCnae()))
                .filter(atividadeSolicitada -> SimNaoEnum.equalSim(atividadeSolicitada.getPrincipal()))
                .flatMap(atividadeSolicitada -> repositoryAtividadeCnae
                        .carregarAtividadesByCnae(atividadeSolicitada.getCnae()).stream())
                .map(AtividadeCnaeEntity::getAtividade)
                .distinct()
                .collect(Collectors.toList());

        // This covers all activities of every CNAE in the request. distinct() keeps an activity
        // reached through two CNAEs from producing two entities with the same key.
        List<AtividadeEntity> atividades = solicitacao.getSolicitacaoAlvaraAtividades().stream()
                .filter(atividadeSolicitada -> Objects.nonNull(atividadeSolicitada.getCnae()))
                .flatMap(atividadeSolicitada -> repositoryAtividadeCnae
                        .carregarAtividadesByCnae(atividadeSolicitada.getCnae()).stream())
                .map(AtividadeCnaeEntity::getAtividade)
                .distinct()
                .collect(Collectors.toList());

        for (AtividadeEntity atividade : atividades) {
            // Principal is "S" only for activities in the principal list, otherwise "N".
            String principal = !EloListUtils.safeIsEmpty(atividadesPrincipais) && atividadesPrincipais.contains(atividade)
                    ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
            try {
                MobiliarioAtividadePK id = new MobiliarioAtividadePK();
                id.setAtividade(atividade);
                id.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
                CadastroMobiliarioAtividadeEntity cadastroMobiliarioAtividadeEntity = new CadastroMobiliarioAtividadeEntity();
                cadastroMobiliarioAtividadeEntity.setId(id);
                cadastroMobiliarioAtividadeEntity.setAtividadePrincipal(principal);
                cadastroMobiliarioAtividadeEntity.setGerarLancamento(SimNaoEnum.SIM.getShortText());
                // The saved entity returned by saveOrUpdate is linked, not the local instance.
                solicitacao.getCadastroMobiliario().addMobiliarioAtividade(repositoryCadastroMobiliarioAtividade
                        .saveOrUpdate(cadastroMobiliarioAtividadeEntity));
                
                if(SimNaoEnum.equalSim(principal)) {
                    // The special-hours parameter is read again for each principal activity. It is
                    // linked only when the parameter value is "S".
                    String vincularMobiliarioHorarioEspecial = getVincularMobiliarioHorarioEspecial();
                    if(SimNaoEnum.SIM.getShortText().equals(vincularMobiliarioHorarioEspecial)) {
                        vincularMobiliarioHorarioEspecial(solicitacao, atividade);
                    }
                }
            } catch (Exception e) {
                throw new SolicitacaoAlvaraException(
                        String.format("Ocorreu uma falha na configuração de atividades por cnaes %s", e.getMessage()), e);
            }
        }
        
        // With more than one principal activity, every activity is set to "N". The registration
        // then ends with no principal activity rather than several.
        if(solicitacao.getCadastroMobiliario().possuiMaisDeUmaAtividadePrincipal()) {
            solicitacao.getCadastroMobiliario()
                    .addPrincipalEmTodosMobAtividades(SimNaoEnum.NAO.getShortText());
        }
    }

    private void vincularMobiliarioHorarioEspecial(SolicitacaoAlvaraEntity solicitacao, AtividadeEntity atividade) {
        ConfiguracaoHorarioEspecialAtividadeEntity configuracaoHorarioEspecialAtividade = 
                repositoryConfiguracaoHorarioEspecialAtividade.getConfiguracaoHorarioEspecialAtividade(atividade);
        
        if(Objects.nonNull(configuracaoHorarioEspecialAtividade)) {
            MobiliarioHorarioEspecialEntity mobiliarioHorarioEspecial = new MobiliarioHorarioEspecialEntity();
            // Starts with an empty key. Only the registration and the special-hours id from the
            // activity's configuration are filled.
            mobiliarioHorarioEspecial.setId(new MobiliarioHorarioEspecialPK());
            mobiliarioHorarioEspecial.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
            mobiliarioHorarioEspecial.setHorarioEspecial(configuracaoHorarioEspecialAtividade.getId().getIdHorarioEspecial());
            solicitacao.getCadastroMobiliario().addMobiliarioHorarioEspecial(mobiliarioHorarioEspecial);
        }
    }

    /**
     * Acts only on initial-nature requests. High risk takes the logical-exclusion flag from the
     * parameter, any other risk gets "N". Errors are only logged, so the caller continues with the
     * flag unchanged.
     */
    protected void verificarSeGeraCadastroEmExclusaoLogica(SolicitacaoAlvaraEntity solicitacao) {
        try {
            if (solicitacao.isNaturezaInicial()) {
                if (solicitacao.isGrauRiscoAlto()) {
                    ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_EM_EXCLUSAO_LOGICA);
                    solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(parametroAlvara.getValor());
                } else {
                    solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.NAO.getShortText());
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    protected void alterarEnderecoCadastroGeral(SolicitacaoAlvaraEntity solicitacaoAlvara,
                                                EnderecoPessoaEntity enderecoPessoa, CadastroGeralAiseEntity cadastroGeral)
            throws UnicoClientException, BaseException {

        // The CEP goes through longValue(), so any fraction is dropped. A null CEP stays null.
        cadastroGeral.setCep(enderecoPessoa.getCep() != null ? new BigDecimal(enderecoPessoa.getCep().longValue()) : null);
        cadastroGeral.setComplemento(solicitacaoAlvara.montarComplementoCadastroGeral());

        // The principal address of the person is replaced only when the integration is not total.
        // The address sequence is always set.
        if (!srvUnico.isIntegradoTotal()) {
            cadastroGeral.getPessoa().setEnderecoPessoaPrincipal(enderecoPessoa);
        }

        cadastroGeral.setSequenciaEndereco(enderecoPessoa.getId().getSequencia());
    }

    /**
     * Compares the current situation id in its String form against each entry. A registration
     * without a mobiliary record never matches.
     */
    private boolean cadastroContemSituacoes(CadastroGeralAiseEntity cadastro, String[] situacoes) {
        if (cadastro.getCadastroMobiliario() != null) {
            String situacaoAtual = cadastro.getCadastroMobiliario().getMobiliarioSituacaoAtual().getId().toString();
            for (int i = 0; i < situacoes.length; i++) {
                if(situacaoAtual.equals(situacoes[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With geraRestricaoCadastroExistente true, no existing registration is looked up, so only the
     * second branch below can set the person.
     */
    protected CadastroMobiliarioHelper carregaCadastroHelper(PessoaEntity pessoaCadastro, boolean geraRestricaoCadastroExistente)
            throws CadastroMobiliarioException {
        CadastroMobiliarioEntity cadastroMobiliarioExistente = null;
        PessoaEntity pessoaExistente = null;
        CadastroMobiliarioHelper cadastroHelper = new CadastroMobiliarioHelper();

        if (!geraRestricaoCadastroExistente) {
            cadastroMobiliarioExistente = repositoryCadastroMobiliario.cadastroMobiliarioByCpfCnpjAlvaraInicial(pessoaCadastro.getCnpjCpf());
            cadastroHelper.setCadastroMobiliario(cadastroMobiliarioExistente);
        }

        // The parameter value is a comma list of registration-type ids, e.g. "1,3" gives [1, 3].
        // With no parameter or no value, the helper keeps just the existing registration and no
        // person.
        ParametroAlvaraEntity parametroVerificaPessoaVinculada = repositoryParametroAlvara.getParametroAlvara(getEntidade(),
                ParametroAlvaraEnum.VERIFICAPESSOAVINCULADATIPOCADASTRO);

        if (cadastroMobiliarioExistente != null) {
            MobiliarioSituacaoEntity mobiliarioSituacao = repositoryMobiliarioSituacao
                    .situacaoCadastroMobiliario(cadastroMobiliarioExistente.getId().getCodigo());
            
            if (!geraRestricaoCadastroExistente && Objects.nonNull(parametroVerificaPessoaVinculada)
                    && Objects.nonNull(parametroVerificaPessoaVinculada.getValor())) {
                // For situation 8, the person is reused only when it has no registration of the
                // listed types. Situation 9 clears both person and registration. Any other
                // situation keeps the registration without a person.
                if (mobiliarioSituacao.getSituacaoMobiliario().getId().equals(8L)) {
                    if (repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoaCadastro,
                            EloStringUtils.strToLong(parametroVerificaPessoaVinculada.getValor().split(",")))) {
                        pessoaExistente = null;
                        cadastroHelper.setPessoa(null);
                    } else {
                        pessoaExistente = pessoaCadastro;
                        cadastroHelper.setPessoa(pessoaExistente);
                    }
                } else if (mobiliarioSituacao.getSituacaoMobiliario().getId().equals(9L)) {
                    cadastroHelper.setPessoa(null);
                    cadastroHelper.setCadastroMobiliario(null);
                }
            }
        } else if (Objects.nonNull(parametroVerificaPessoaVinculada)
                && Objects.nonNull(parametroVerificaPessoaVinculada.getValor())) {
            // With no existing registration, the person is reused only when it has none of the
            // listed registration types.
            if (!repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoaCadastro,
                    EloStringUtils.strToLong(parametroVerificaPessoaVinculada.getValor().split(",")))) {
                pessoaExistente = pessoaCadastro;
                cadastroHelper.setPessoa(pessoaExistente);
            }
        }

        return cadastroHelper;
    }

    protected void carregaMobiliarioAtividades(SolicitacaoAlvaraEntity solicitacao) {
        // Activities no longer requested are removed before the loop, so the loop's updates work
        // on the reduced lists.
        if (solicitacao.isNaturezaAlteracaoAtividade() || solicitacao.isSolicitacaoMEI()) {
            removerAtividadesDoCadastroMobiliario(solicitacao);
        }

        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            setarAtividadePrincipalDeAcordoComAtividadeSelecionadaInicialSemRedeSim(solicitacao, atividade);

            if (solicitacao.isSolicitacaoPJ()) {
                // "I" creates a new link. Any other situation updates the existing one.
                if ("I".equals(atividade.getSituacao())) {
                    newMobiliarioCnae(solicitacao, atividade);
                } else {
                    atualizarMobiliarioCnaePrincipal(solicitacao, atividade);
                }
            }

            if (solicitacao.isSolicitacaoMEI()) {
                // For MEI, only "I" and "A" are handled. An "I" activity already on the
                // registration is updated instead of duplicated.
                if ("I".equals(atividade.getSituacao())) {
                    if (contemAtividadeMeiNoMobiliario(solicitacao, atividade)) {
                        atualizarMobiliarioAtividadeMeiPrincipal(solicitacao, atividade);
                        atualizarMobiliarioCnaePrincipalMei(solicitacao, atividade);
                    } else {
                        novoMobiliarioAtividadeMei(solicitacao, atividade);
                    }
                } else if ("A".equals(atividade.getSituacao())) {
                    atualizarMobiliarioAtividadeMeiPrincipal(solicitacao, atividade);
                    atualizarMobiliarioCnaePrincipalMei(solicitacao, atividade);
                }
            }

            if (solicitacao.isSolicitacaoCBO()) {
                if ("I".equals(atividade.getSituacao())) {
                    newMobiliarioCbo(solicitacao, atividade);
                } else {
                    updateMobiliarioCbo(solicitacao, atividade);
                }
            }
        }

        // Initial-nature requests skip this final update of the request.
        if (!solicitacao.isNaturezaInicial()) {
            atualizarSolicitacaoAlvara(solicitacao);
        }
    }

    public boolean contemAtividadeMeiNoMobiliario(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
        // Matches on the MEI activity code, not on entity identity.
        return solicitacao.getCadastroMobiliario()
                .getMobiliarioAtividadeMeis()
                .stream()
                .anyMatch(atvMei -> atvMei.getAtividadeMei().getAtividadeMei().equals(atividade.getAtividadeMei().getAtividadeMei()));
    }

    private void setarAtividadePrincipalDeAcordoComAtividadeSelecionadaInicialSemRedeSim(SolicitacaoAlvaraEntity solicitacao,
                                                                                         SolicitacaoAlvaraAtividadeEntity atividade) {
        // Only for initial requests outside Rede Sim with a selected activity. The selected one
        // becomes "S", every other activity "N", using equals().
        if (solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim() &&
                solicitacao.getSolicitacaoAtividadeSelecionada() != null) {
            atividade.setPrincipal(SimNaoEnum.toShortText(atividade.equals(solicitacao.getSolicitacaoAtividadeSelecionada())));
        }
    }

    private void removerAtividadesDoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.isSolicitacaoPJ()) {
			removerAtividadeCnae(solicitacao);
		} else if (solicitacao.isSolicitacaoMEI()) {
			removerAtividadeMei(solicitacao);
			removerAtividadeCnae(solicitacao);
		} else if (solicitacao.isSolicitacaoCBO()) {
			removerAtividadeCbo(solicitacao);
		}
	}

    private void removerAtividadeCnae(SolicitacaoAlvaraEntity solicitacao) {
        // Entries to drop are collected first and removed afterwards, because removing inside the
        // for-each would break the list's iterator.
        List<MobiliarioCnaeEntity> cnaesRemovidos = new ArrayList<>();
		List<MobiliarioCnaeEntity> mobiliarioCnaes = solicitacao.getCadastroMobiliario().getMobiliarioCnaes();

		for (MobiliarioCnaeEntity mobCnae : mobiliarioCnaes) {
			if (!contemCnae(mobCnae, solicitacao)) {
				cnaesRemovidos.add(mobCnae);
			}
		}

        solicitacao.getCadastroMobiliario().getMobiliarioCnaes().removeAll(cnaesRemovidos);
	}

	private boolean contemCnae(MobiliarioCnaeEntity mobCnae, SolicitacaoAlvaraEntity solicitacao) {
		// For MEI, the CNAE comes from the MEI activity. Otherwise it comes from the requested
		// activity itself.
		if (solicitacao.isSolicitacaoMEI()) {
			return solicitacao.getSolicitacaoAlvaraAtividades().stream()
					.anyMatch(novaAtividade -> novaAtividade.getAtividadeMei().getCnae().equals(mobCnae.getId().getCnae()));
		}

		return solicitacao.getSolicitacaoAlvaraAtividades().stream()
				.anyMatch(novaAtividade -> novaAtividade.getCnae().equals(mobCnae.getId().getCnae()));
	}

	private void removerAtividadeMei(SolicitacaoAlvaraEntity solicitacao) {
        // Same collect-then-remove pattern as the CNAE removal, applied to MEI activities.
        List<CadastroMobiliarioAtividadeMeiEntity> meisRemovidos = new ArrayList<>();

        for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
            if (!contemAtividadeMei(mobMei, solicitacao)) {
                meisRemovidos.add(mobMei);
            }
        }

        solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis().removeAll(meisRemovidos);
	}

}
