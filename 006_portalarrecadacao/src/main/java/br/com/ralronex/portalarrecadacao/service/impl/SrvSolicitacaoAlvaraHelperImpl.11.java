package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives every injection or lookup its own instance. The logger used below comes
 * from EloLogger.
 */
@EloService(value = "srvSolicitacaoAlvaraHelper")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;
    @Resource
    private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;
    @Resource
    private RepositoryPessoa repositoryPessoa;
    @Resource
    private SrvContatoPessoa srvContatoPessoa;
    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;
    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;
    @Resource
    private RepositoryUsuario repositoryUsuario;
    @Resource
    private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;
    @Resource
    private SrvPessoa srvPessoa;
    @Resource
    private SrvUnico srvUnico;

    /**
     * An existing contact, either the principal or the most recent one, has its e-mail, commercial
     * phone and cell phone overwritten. Without one, a new contact becomes the principal and is
     * saved through the person. Under full Único integration, the person is reloaded from the
     * repository afterwards.
     */
    public void atualizarContatoPessoa(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException {
        PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
        ContatoPessoaEntity contato = pessoa.getPessoaContatoPrincipalOuMaisRecente();
        if (Objects.nonNull(contato)) {
            contato.setEmail(solicitacao.getEmail());
            contato.setTelefoneComercial(solicitacao.getTelefone());
            contato.setTelefoneCelular(solicitacao.getTelefoneCelular());
            srvContatoPessoa.salvar(contato);
        } else {
            ContatoPessoaEntity contatoPessoa = criarContatoPessoa(solicitacao, solicitacao.getCadastroMobiliario().getCadastroGeral());
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setContatoPessoaPrincipal(contatoPessoa);
            salvarPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
        }
        if (srvUnico.isIntegradoTotal()) {   
        	repositoryPessoa.refresh(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
        }
    }

    /**
     * The person's name and trade name are overwritten with the request values, even when those
     * values are null.
     */
    public void salvarAlteracaoRazaoSocial(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException {
    	solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setNome(solicitacao.getNomeRazaoSocial());
    	solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().setNomeFantasia(solicitacao.getFantasia());
        srvPessoa.salvar(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
    }

    /**
     * Nothing changes when no activity is selected. Otherwise, only the activity equal to the
     * selection is flagged SIM and every other one NAO. If the selection is not in the list, all
     * become NAO.
     */
    protected void alteraAtividadePrincipalDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            if (solicitacao.getSolicitacaoAtividadeSelecionada() != null) {
                if (atividade.equals(solicitacao.getSolicitacaoAtividadeSelecionada())) {
                    atividade.setPrincipal(SimNaoEnum.SIM.getShortText());
                } else {
                    atividade.setPrincipal(SimNaoEnum.NAO.getShortText());
                }
            }
        }
    }

    /**
     * The order matters. The cadastro geral is saved first so the person's address is built from
     * its saved values. It is saved again after the person so it points at the instance returned
     * by srvPessoa. The bairro update runs last, so it is the final write to BAIRRO in this
     * method.
     */
    protected void salvarAlteracaoEndereco(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CadastroGeralAiseEntity cadastroGeral = salvarCadastroGeral(preencheEnderecoCadastroGeral(solicitacao), solicitacao);
        EnderecoPessoaEntity enderecoPessoa = preencherEnderecoPessoa(cadastroGeral);
        enderecoPessoa = salvarEnderecoPessoa(enderecoPessoa, cadastroGeral.getPessoa());
        alterarEnderecoCadastroGeral(solicitacao, enderecoPessoa, cadastroGeral);
        cadastroGeral.setDataAlteracao(new Date());
        CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();
        cadastroMobiliario.setCadastroGeral(cadastroGeral);
        salvarCadastroMobiliario(cadastroMobiliario);
        PessoaEntity pessoaSalva = srvPessoa.salvar(cadastroGeral.getPessoa());
        cadastroGeral.setPessoa(pessoaSalva);
        cadastroGeral = salvarCadastroGeral(cadastroGeral, solicitacao);
        if(Objects.nonNull(enderecoPessoa.getBairro())) {
            updateBairroCadastroGeral(cadastroGeral, enderecoPessoa.getBairro().getId());
        }
    }

    /**
     * The CEP must be set on the cadastro geral, because longValue is called on it. Without a
     * logradouro, the street code and the unidade federação stay unset.
     */
    private EnderecoPessoaEntity preencherEnderecoPessoa(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
        EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();
        enderecoPessoa.setNumero(cadastroGeral.getNumero());
        enderecoPessoa.setCep(cadastroGeral.getCep().longValue());
        enderecoPessoa.setBairro(cadastroGeral.getBairro());
        enderecoPessoa.setComplemento(cadastroGeral.getComplemento());
        if (Objects.nonNull(cadastroGeral.getLogradouro())) {
            enderecoPessoa.setLogradouroEndereco(cadastroGeral.getLogradouro());
            enderecoPessoa.setLogradouro(cadastroGeral.getLogradouro().getId().getLogradouro());
            enderecoPessoa.setUnidadeFederacao(cadastroGeral.getLogradouro().getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());
        }
        return enderecoPessoa;
    }

    @Override
    public UsuarioEntity getUsuarioIntegraSGO() {
        return repositoryUsuario.getUsuarioIntegraSGO();
    }

    /**
     * The saved mobiliário replaces the request's reference, so later steps work on the saved
     * instance.
     */
    protected void salvarAlteracaoArea(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        alteraAreasNoCadastro(solicitacao);
        CadastroMobiliarioEntity cadastroMobiliarioSalvo = salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());
        solicitacao.setCadastroMobiliario(cadastroMobiliarioSalvo);
    }

    /**
     * Null areas become zero and are written back to the request. Both areaBombeiro and
     * areaUtilizada get the sum. For example, 120.50 built plus 30 of yard gives 150.50.
     */
    protected void alteraAreasNoCadastro(SolicitacaoAlvaraEntity solicitacao) {
        solicitacao.setAreaConstruida(solicitacao.getAreaConstruida() != null? solicitacao.getAreaConstruida() : BigDecimal.ZERO);
        solicitacao.setAreaPatio(solicitacao.getAreaPatio() != null? solicitacao.getAreaPatio() : BigDecimal.ZERO);
        solicitacao.getCadastroMobiliario().setAreaBombeiro(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
        solicitacao.getCadastroMobiliario().setAreaUtilizada(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
        solicitacao.getCadastroMobiliario().setAreaPatio(solicitacao.getAreaPatio());
        solicitacao.getCadastroMobiliario().setAreaConstruida(solicitacao.getAreaConstruida());
    }

    /**
     * A null bairro id skips the update. The row is matched by cadastro code and tipo through
     * plain SQL, without going through the entity.
     */
    protected void updateBairroCadastroGeral(CadastroGeralAiseEntity cadastroGeral, BairroPK idBairro) {
        if (idBairro != null) {
            String sql = " UPDATE TRIBCADASTROGERAL SET BAIRRO = ? WHERE CADASTROGERAL = ? AND TIPOCADASTRO = ?";
            EloSqlUtils.executeUpdateQuery(sql, new Object[] { idBairro.getBairro(), cadastroGeral.getId().getCodigo(), cadastroGeral.getId().getTipo() });
        }
    }

    /**
     * Linking to the mobiliário and the hotel/motel CNAE check run only when
     * UTILIZA_MOBILIARIO_ATIVIDADE is SIM. The link is made first.
     */
    protected void getUtilizaMobiliarioAtividade(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        ParametroAlvaraEntity utilizaMobiliarioAtividade = getParametroAlvara(ParametroAlvaraEnum.UTILIZA_MOBILIARIO_ATIVIDADE);
        if (SimNaoEnum.equalSim(utilizaMobiliarioAtividade.getValor())) {
        	vincularMobiliarioAtividade(solicitacaoAlvara);
            verificarCnaesHotelMotel(solicitacaoAlvara);
        }
    }

    /**
     * A parameter that is not configured raises SolicitacaoAlvaraException. A BaseException from
     * the lookup is logged and replaced by a message naming the parameter.
     */
    protected String getVincularMobiliarioHorarioEspecial() throws SolicitacaoAlvaraException {
        try {
            ParametroAlvaraEntity param = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL);
            if (param == null) {
                throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL));
            }
            return param.getValor();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.VINCULAR_MOBILIARIO_HORARIO_ESPECIAL));
        }
    }
    
    /**
     * The same rule as the horário especial parameter applies to the e-mail parameter.
     */
    protected String getEmailSetorLaudoAlvara() throws SolicitacaoAlvaraException {
        try {
            ParametroAlvaraEntity param = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.EMAILSETORLAUDOALVARA);
            if (param == null) {
                throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.EMAILSETORLAUDOALVARA));
            }
            return param.getValor();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.EMAILSETORLAUDOALVARA));
        }
    }

    protected boolean exercicioAtualEqualsDataAbertura(CadastroMobiliarioEntity cadastroMobiliario) {
        if (getExercicio().equals(getAnoAberturaCadastro(cadastroMobiliario))) {
            return true;
        }
        return false;
    }

    /**
     * The year is cast to long so it compares by value with the Long exercício in
     * exercicioAtualEqualsDataAbertura. An Integer would never be equal to a Long.
     */
    protected Long getAnoAberturaCadastro(CadastroMobiliarioEntity cadastroMobiliario) {
        return (long) EloDateUtils.getYear(cadastroMobiliario.getDataAbertura());
    }

    @Override
    public void addComplemento(SolicitacaoAlvaraEntity solicitacao, String complemento) throws SolicitacaoAlvaraException {
        if (!EloStringUtils.isEmpty(complemento)) {
            StringBuilder strComplemento = new StringBuilder();
            if (solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento() != null &&  !solicitacao.isNaturezaMudancaEndereco()) {
                strComplemento.append(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento().trim()).append("; ");
            }
            strComplemento.append(complemento.trim());
            solicitacao.setComplementoCadGeral(strComplemento.toString().replaceAll("\r", " ").replaceAll("\t", " ").replaceAll("\n", " "));
        }
    }

    @Override
    public void efetuarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        boolean todosDocumentosValidados = true;
        if (!EloListUtils.safeIsEmpty(solicitacao.getDocumentos())) {
            for (SolicitacaoAlvaraDocumentoEntity documento : solicitacao.getDocumentos()) {
                if (!documento.isDocumentoValidado()) {
                    todosDocumentosValidados = false;
                }
            }
        } else {
            todosDocumentosValidados = false;
        }
        if (todosDocumentosValidados || solicitacao.isRedeSim()) {
            try {
                validarPessoaAPIExterna(solicitacao);
            } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException | URISyntaxException e) {
                logger.error(e.getMessage(), e);
                throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e", e);
            }
            solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());
            salvarAlteracaoSocio(solicitacao);
            salvarObservacao(solicitacao);
            repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
        }
    }

    @Override
    public void salvarAtividadesSolicitacao(SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividade) {
        if (solicitacaoAlvaraAtividade.getNumerosConselho() != null) {
            for (SolicitacaoAlvaraNumConselhoEntity numero : solicitacaoAlvaraAtividade.getNumerosConselho()) {
                if (numero.getId() == null) {
                    numero.setId(repositorySolicitacaoAlvaraNumConselho.getSequence());
                }
            }
        }
        repositorySolicitacaoAlvaraAtividade.saveOrUpdate(solicitacaoAlvaraAtividade);
    }

    /**
     * The parameter must exist with a value, or ParametroNaoEncontradoException is thrown. Only
     * the exact SIM short text yields true.
     */
    protected boolean validaSituacaoCadastroParaGerarLaudo() throws BaseException {
        ParametroAlvaraEnum parametro = ParametroAlvaraEnum.VALIDA_SITUACAO_CADASTRO_PARA_GERAR_LAUDO;
        ParametroAlvaraEntity validaSituacaoCadastro = UtilsController.getParametroAlvara(parametro);
        if (validaSituacaoCadastro != null && validaSituacaoCadastro.getValor() != null) {
            return validaSituacaoCadastro.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado.", parametro.name()));
        }
    }

    /**
     * This has the same rule as the situation check: a missing parameter throws, and only SIM
     * yields true.
     */
    protected boolean validaAreaMaiorQueAtualParaGerarLaudo() throws BaseException {
        ParametroAlvaraEnum parametro = ParametroAlvaraEnum.VALIDA_AREA_MAIOR_QUE_ATUAL_PARA_GERAR_LAUDO;
        ParametroAlvaraEntity validaArea = UtilsController.getParametroAlvara(parametro);
        if (validaArea != null && validaArea.getValor() != null) {
            return validaArea.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado.", parametro.name()));
        }
    }

    /**
     * The parameter is looked up per nature and tipo de inscrição. A missing parameter or value
     * throws, naming both enums, and only SIM yields true.
     */
    protected boolean geraLaudo(ParametroAlvaraNaturezaEnum parametroEnum, NaturezaSolicitacaoAlvaraEnum naturezaEnum, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
        ParametroAlvaraNaturezaEntity parametro = getParamAlvaraNatureza(parametroEnum, getNatureza(naturezaEnum.getValue()), tipoInscricao);
        if (parametro != null && parametro.getValor() != null) {
            return parametro.getValor().equals(SimNaoEnum.SIM.getShortText());
        } else {
            throw new ParametroNaoEncontradoException(
                    String.format("O parâmetro %s não está configurado para %s", parametroEnum.name(), naturezaEnum.name()));
        }
    }
    
    @Override
    public Long nextNumeroContratoSocialByCadastroGeral(CadastroGeralAisePK cadastroGeralAisePK) {
        ContratoSocialEntity contrato = repositoryContratoSocial.findLastContratoByCadastroGeral(cadastroGeralAisePK);
        if (contrato != null && contrato.getNumeroAlteracao() != null) {
            return contrato.getNumeroAlteracao() + 1L;
        }
        return 1L; //Retorna 1 caso não exista contrato para este Cadastro Geral
    }

    @Override
    public void validarDocumento(SolicitacaoAlvaraDocumentoEntity documento) throws BaseException {
        if (documento.idIsNull()) {
            documento.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
        }
        repositorySolicitacaoAlvaraDocumento.saveOrUpdate(documento);
        SolicitacaoAlvaraEntity solicitacaoSelecionada = documento.getSolicitacaoAlvara();
        if (solicitacaoSelecionada.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
            if ("N".equals(solicitacaoSelecionada.getEfetivado())) {
                efetuarAlteracaoSocio(solicitacaoSelecionada);
            }
        }
    }

    /**
     * The date string is the parameter value followed by "/" and the current exercício. For
     * example, "31/12" with 2024 gives "31/12/2024". The result is null when the parameter is
     * missing or empty. A failure is rethrown with the original message appended, but not as its
     * cause.
     */
    private Date montarDataValidadeAlvaraAnualAtual() throws BaseException {
        Date dataValidadeAnual = null;
        try {
            ParametroAlvaraEntity parametroValidadeAlvara = getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.VALIDADE_ALVARA_ANUAL);
            if (parametroValidadeAlvara != null && !EloStringUtils.isEmpty(parametroValidadeAlvara.getValor())) {
                Long exercicioAtual = getExercicio();
                String dataValidade = parametroValidadeAlvara.getValor() + "/" + exercicioAtual;
                dataValidadeAnual = EloDateUtils.fromDateString(dataValidade);
            }
            return dataValidadeAnual;
        } catch (BaseException e) {
            throw new SolicitacaoAlvaraException("Não foi possível montar a data de validade anual do alvará. " + e.getMessage());
        }
    }
}
