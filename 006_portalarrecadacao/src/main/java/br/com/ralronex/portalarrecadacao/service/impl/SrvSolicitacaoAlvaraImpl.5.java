package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvDesvincularPessoaComCadastro;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Spring service for alvará requests; prototype scope gives every injection or lookup its own
 * instance.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

    @Resource
    private RepositoryDebito repositoryDebito;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;

    @Resource
    protected RepositoryDebitoParcela repositoryDebitoParcela;

    @Resource
    private SrvDesvincularPessoaComCadastro srvDesvincularPessoaComCadastro;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private RepositoryTipoDocumento repositoryTipoDocumento;

    @Override
    public String verificarDocumentosASeremValidados(SolicitacaoAlvaraEntity solicitacao, ArrayList<String> tiposDeDocumentosASeremValidados){
        StringBuilder msgDocBuilder = new StringBuilder();
        List<SolicitacaoAlvaraDocumentoEntity> solicitacaoDocs = Lists.newArrayList();
        for(String tipoDocNoParam: tiposDeDocumentosASeremValidados){
            Long tipoDocParam = Long.valueOf(tipoDocNoParam);
            SolicitacaoAlvaraDocumentoEntity doc = solicitacao.getDocumentoSolicitacaoByTipo(tipoDocParam);
            if(Objects.nonNull(doc)){
                solicitacaoDocs.add(solicitacao.getDocumentoSolicitacaoByTipo(tipoDocParam));
            }
        }

        // Each type adds at most one document, so the sizes differ only when some configured type
        // has no document at all. In that case only the missing types are listed, and validation
        // state is not checked.
        if(solicitacaoDocs.size() != tiposDeDocumentosASeremValidados.size()){
            Long[] tipos = converteTipoDocumentoParaLong(tiposDeDocumentosASeremValidados);
            // Descriptions come from the repository, so a configured code with no TipoDocumento
            // row is silently left out of the message.
            List<TipoDocumentoEntity> tiposDocumentos = repositoryTipoDocumento.buscarTiposDocumento(tipos);
            msgDocBuilder.append("Favor Adicionar os documentos na solicitação: ");
            for(TipoDocumentoEntity tipoDoc: tiposDocumentos){
                if(!contemTipoDocNosDocsSolicitacao(solicitacaoDocs, tipoDoc)){
                    msgDocBuilder.append(tipoDoc.getDescricao()).append(", ");
                }
            }
        }
        else{
            // Reached only when every type has a document. A type is reported when its document is
            // not validated and no other validated document of the same type exists on the
            // request.
            for(SolicitacaoAlvaraDocumentoEntity documento: solicitacaoDocs){
                for(String tipoDocNoParam: tiposDeDocumentosASeremValidados){
                    Long tipoDocParam = Long.valueOf(tipoDocNoParam);
                    if(documento.getTipoDocumento().getTipoDocumento().equals(tipoDocParam) && (!documento.isDocumentoValidado() && !solicitacao.existeOutroDocumentoValidadoParaTipoDocumento(documento))){
                        msgDocBuilder.append(documento.getTipoDocumento().getDescricao()).append(", ");
                    }
                }
            }
            // The header is added only when something was listed, so an all-validated request
            // still yields "".
            if (!EloStringUtils.isEmpty(msgDocBuilder.toString())) {
                msgDocBuilder.insert(0, "Favor Adicionar os documentos na solicitação: ");
            }
        }
        // In the missing-document branch the header is always present, so the note is always added
        // there.
        if(!EloStringUtils.isEmpty(msgDocBuilder.toString())) {
            msgDocBuilder.append("(Se já foi adicionado os documentos, favor aguardar a validação pelo setor de alvará.)");
        }

        return msgDocBuilder.toString();
    }

    /**
     * Matches by type code only; validation state is ignored.
     */
    private boolean contemTipoDocNosDocsSolicitacao(List<SolicitacaoAlvaraDocumentoEntity> solicitacaoDocs, TipoDocumentoEntity tipoDoc) {
        for(SolicitacaoAlvaraDocumentoEntity doc: solicitacaoDocs){
            if(doc.getTipoDocumento().getTipoDocumento().equals(tipoDoc.getTipoDocumento())){
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Keeps the input order, and throws like the caller on any non-numeric entry.
     */
    private Long[] converteTipoDocumentoParaLong(ArrayList<String> tiposDeDocumentosASeremValidados) {
        Long[] tipos = new Long[tiposDeDocumentosASeremValidados.size()];
        for(int i = 0; i < tiposDeDocumentosASeremValidados.size(); i++){
            tipos[i] = Long.valueOf(tiposDeDocumentosASeremValidados.get(i));
        }
        return tipos;
    }

    /**
     * Union of the DOCUMENTOS_VALIDADOS_IMPRESSAO codes of every natureza, in first-seen order.
     * Duplicates are dropped by exact string, so "1" and " 1" both stay. Returns an empty list
     * when no natureza sets the parameter.
     */
    private ArrayList<String> getParamCodTipoDocAseremValidadosNaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        ArrayList<String> tiposDeDocumentosASeremValidados = new ArrayList<>();
        for(NaturezaSolicitacaoAlvaraEntity natureza: solicitacao.getNaturezas()){
            ParametroAlvaraNaturezaEntity paramNatureza = getParametroPorNatureza(natureza, ParametroAlvaraNaturezaEnum.DOCUMENTOS_VALIDADOS_IMPRESSAO, solicitacao.getTipoDeInscricao());
            if (Objects.nonNull(paramNatureza) && !EloStringUtils.isEmpty(paramNatureza.getValor())) {
                String[] arrParam = paramNatureza.getValor().split(",");
                for(String tipoDoc: arrParam){
                    if(!tiposDeDocumentosASeremValidados.contains(tipoDoc)){
                        tiposDeDocumentosASeremValidados.add(tipoDoc);
                    }
                }
            }
        }
        return tiposDeDocumentosASeremValidados;
    }

    //----------------------------------------------------------------------------------------------
//                                   Montar Alvará Online
//----------------------------------------------------------------------------------------------

    @Override
    public void montarAlvaraOnline(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual;

        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova;

        // The current validity list is read before anything in this method saves, so it holds the
        // state from before this run; both lists go to the document generation.
        listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);
        listaValidadeAlvaraNova = carregaListaVencimentoAlvara(solicitacao);

        // Verifica se o cadastro está vencido ou desatualizado
        verificaSituacaoVencidoOuDesatualizado(solicitacao);

        // Montar Observações do Alvará
        solicitacao.setObservacoes(montaObservacoesAlvara(solicitacao));
        // The observation copied to the mobiliário is flattened to one line, e.g. "A\nB" becomes
        // "A - B".
        solicitacao.getCadastroMobiliario().setObservacaoAlvara(solicitacao.getObservacoes().replaceAll("\r", " - ").replaceAll("\t", " - ").replaceAll("\n", " - ").replaceAll(" - - - ", " - "));

        //se possui os laudos e os laudos estão todos liberados
        if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isTodosLaudosLiberados()) {
            // When laudos exist and all are released, the provisional validity is cleared on both
            // entities. An empty laudo list keeps the dates.
            solicitacao.setDataValidadeProvisorio(null);
            solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
        }
        // The saved instance replaces the one on the request before it is saved. The request is
        // saved again after document generation so changes made while generating are persisted.
        solicitacao.setCadastroMobiliario(salvarCadastroMobiliario(solicitacao.getCadastroMobiliario()));
        //Atualizar Solicitação Alvára
        atualizarSolicitacaoAlvara(solicitacao);

        // Gerar e imprimir o documento do alvará
        gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraNova, solicitacao);

        //Atualizar Solicitação Alvára
        atualizarSolicitacaoAlvara(solicitacao);
    }

    /**
     * Returns true when any linked debit has an installment numbered 1 whose situação id is 1;
     * returns false when the request has no debits. Every installment is checked, with no early
     * exit.
     */
    protected boolean isPrimeiraParcelaPaga(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        boolean primeiraParcelaEmAberto = false;
        List<DebitoEntity> debitos = new ArrayList<>();

        for (final SolicitacaoAlvaraDebitoEntity debitoAlvara : solicitacao.getDebitos()) {
            debitos.add(repositoryDebito.carregaDebito(debitoAlvara.getIdDebito()));
        }
        if(!EloListUtils.safeIsEmpty(debitos)){
            for (DebitoEntity debito : debitos) {

                List<DebitoParcelaEntity> parcelas = repositoryDebitoParcela.recuperaParcelas(debito);

                for (DebitoParcelaEntity parcela : parcelas) {
                    if (parcela.getId().getParcela().longValue() == 1L && parcela.getSituacaoDebito().getId().longValue() == 1L) {
                        primeiraParcelaEmAberto = true;
                    }
                }
            }
        }

        return primeiraParcelaEmAberto;
    }

    /**
     * Requires the mobiliário and its cadastro geral to be set; the lookup uses the cadastro geral
     * type and code.
     */
    protected boolean isDebitoPendente(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        CadastroMobiliarioEntity cm = solicitacao.getCadastroMobiliario();
        return repositoryDebitoParcela.possuiDebitosAPagar(cm.getCadastroGeral().getId().getTipo(),
                cm.getCadastroGeral().getId().getCodigo());
    }

//----------------------------------------------------------------------------------------------
//                                     Fim de Montar Alvará Online
//----------------------------------------------------------------------------------------------

//----------------------------------------------------------------------------------------------
//                                     Efetiva Alteração Solicitação
//----------------------------------------------------------------------------------------------

    @Override
    public Boolean isIsento(List<CadastroGeralIsencaoEntity> listaIsencoes) throws BaseException {

        // The parameter holds comma-separated exemption ids. Returns true on the first exemption
        // of the cadastro that matches, and false for a null or empty list.
        String paramIsencaoDebito = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL);

        Long[] codigosIsencao = EloStringUtils.strToLong(paramIsencaoDebito.split(","));
        if (codigosIsencao != null && !EloListUtils.safeIsEmpty(listaIsencoes)) {

            for (CadastroGeralIsencaoEntity isencaoCadastro : listaIsencoes) {
                for (Long codIsencao : codigosIsencao) {

                    if (isencaoCadastro.getId().getIsencao().getId().compareTo(codIsencao) == 0) {
                        return Boolean.TRUE;
                    }
                }
            }

        }

        return Boolean.FALSE;
    }

    /**
     * Efetiva as naturezas da solicitacao do alvara no cadastro do ISSe
     */
    @Override
    public void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        //guarda os dados da solicitacao antes da alteracao, usados ao salvar a observacao
        SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior = SolicitacaoAlvaraObservacaoDTO.of(solicitacao);

        // Phone and change date are set before unlinking and the external check, so they are
        // already applied when either of those fails.
        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(new Date());

        // Desvincula Pessoa com Cadastro caso seja necessário
        srvDesvincularPessoaComCadastro.desvincularPessoaComCadastro(solicitacao);

        // Any failure of the person integration is logged and rethrown as
        // SolicitacaoAlvaraException, which stops before any natureza is applied.
        try{
            validarPessoaAPIExterna(solicitacao);
        }catch (Exception e){
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e. " + e.getMessage(), e);
        }

        if (solicitacao.isNaturezaMudancaRazaoSocial()) {
            salvarAlteracaoRazaoSocial(solicitacao);
        }

        if (solicitacao.isNaturezaMudancaEndereco()) {
            if (isRural(solicitacao)) {
                CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();
                // This must run first: the person address below is copied from the cadastro geral
                // fields it fills. The CEP must be non-null for longValue().
                setEnderecoRural(solicitacao.getCadastroMobiliario().getCadastroGeral(),solicitacao);

                //salva o endereço do cadastro geral no cadastro da pessoa
                EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();

                enderecoPessoa.setLogradouroEndereco(cadastroGeral.getLogradouro());
                enderecoPessoa.setBairro(cadastroGeral.getBairro());
                enderecoPessoa.setCep(cadastroGeral.getCep().longValue());
                enderecoPessoa.setTipoEndereco(EnderecoTipoEnum.COMERCIAL.getId().toString());
                enderecoPessoa.setComplemento(cadastroGeral.getComplemento());

                // Save order: person address, mobiliário, person, then cadastro geral. The
                // cadastro geral is saved with the returned person so it refers to the saved
                // instance.
                salvarEnderecoPessoa(enderecoPessoa, cadastroGeral.getPessoa());
                cadastroGeral.setDataAlteracao(new Date());

                CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();
                cadastroMobiliario.setCadastroGeral(cadastroGeral);
                salvarCadastroMobiliario(cadastroMobiliario);

                PessoaEntity pessoaSalva = salvarPessoa(cadastroGeral.getPessoa());
                cadastroGeral.setPessoa(pessoaSalva);
                salvarCadastroGeral(cadastroGeral, solicitacao);
            } else {
                salvarAlteracaoEndereco(solicitacao);
            }
        }

        //cnaes da inscricao mobiliaria antes do processamento do alvará
        List<String> cnaesAntigos = Collections.emptyList();

        // The old CNAEs are loaded before salvarAlteracaoAtividade so they reflect the state
        // before the change. Without this natureza, an empty list is passed to the observation.
        if (solicitacao.isNaturezaAlteracaoAtividade()) {
            solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
            cnaesAntigos = loadCnaesBySolicitacaoAlvara(solicitacao);
            salvarAlteracaoAtividade(solicitacao);
        }


        if (solicitacao.isNaturezaAlteracaoSocio()) {
            salvarAlteracaoSocio(solicitacao);
        }

        if (solicitacao.isNaturezaMudancaArea()) {
            salvarAlteracaoArea(solicitacao);
        }

        if (solicitacao.isAlteracaoNaturezaJuridica()) {
            atualizarNaturezaJuridica(solicitacao);
        }

        atualizarContatoPessoa(solicitacao);

        // Runs after every natureza is applied so the observation can compare against the snapshot
        // taken at the start.
        salvarObservacao(solicitacao,solicitacaoAlvaraObservacaoAnterior, cnaesAntigos);
        // Marked as effective before the save below, so the flag is persisted with the request.
        solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());

        atualizarSolicitacaoAlvara(solicitacao);

        SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL;

        // With this parameter set to S, the mobiliário is flagged as updated by the junta instead
        // of normal. The situação change runs only after the request is saved.
        if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
            situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA;
        }

        srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacaoMobiliarioAlvara);
    }


    @Override
    public void alterarNaturezaJuridica(SolicitacaoAlvaraEntity solicitacaoAlvara)throws SolicitacaoAlvaraRedeSimException{
        atualizarNaturezaJuridica(solicitacaoAlvara);
    }

    private boolean isRural(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraRedeSimException {
        SolicitacaoRedeSimEntity solicitacaoRedesim;
        // Depends on the RedeSim consulta of type SOLICITACAO for the request protocol.
        solicitacaoRedesim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        return solicitacaoRedesim.isRuralArquivoEmpresa();
    }

//----------------------------------------------------------------------------------------------
//                                     Fim de Efetiva Alteração Solicitação
//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
//                                      Valida Impressão Alvará
//----------------------------------------------------------------------------------------------

    protected void validaImpressaoAlvaraNaoRenovacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        // High-risk requests always validate documents and laudos. Others validate them only when
        // the request has none of these four naturezas.
        if (solicitacao.isGrauRiscoAlto()) {
            validarDocumentosParaImpressao(solicitacao);
            validarLaudosParaImpressao(solicitacao);
        } else if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
                NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
                NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
                NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {

            validarDocumentosParaImpressao(solicitacao);
            validarLaudosParaImpressao(solicitacao);
        }

        final List<DebitoEntity> debitosAlvara = carregarDebitosSolicitacaoAlvara(solicitacao);

        // All taxa checks are skipped for liberdade econômica risk, or when debits are already
        // linked to the request.
        if (!solicitacao.isGrauRiscoLiberdadeEconomica() && EloListUtils.safeIsEmpty(debitosAlvara)) {

            if (solicitacao.isNaturezaInicial()) {
                throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
            }

            // The inner checks run when there is no taxa mobiliária debit, neither on the request
            // nor on the cadastro in the current year, or when COBRAR_TAXA_LAUDO is S.
            if ((Objects.isNull(carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacao)) &&
                    !existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(solicitacao))
                    ||
                    SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO).getValor())) {

                // && binds tighter than ||, so this reads (alteração atividade with a new
                // activity) || mudança endereço || (mudança área with a larger area or a
                // desatualizado/vencido situação).
                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova() ||
                        solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) ||
                        solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) &&
                                (SimNaoEnum.equalSim(solicitacao.getAreaMaiorQueAtual()) || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                if (solicitacao.isNaturezaMudancaArea() &&
                        (SimNaoEnum.equalSim(solicitacao.getAreaMaiorQueAtual()) || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                if (solicitacao.isNaturezaMudancaRazaoSocial() && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                // Sócios and razão social changes check documents here without requiring taxas.
                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
                    validarDocumentosParaImpressao(solicitacao);
                }
            }

            // This check runs whenever the outer condition holds, whether or not the taxa checks
            // above ran.
            if (!verificaSitCadastroParaAlteracoes(solicitacao)) {
                throw new SolicitacaoAlvaraException("Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará online.\nEnviar e-mail para " + getEmailSetorCadastroAlvara() + ", informar o número da Solicitação do Alvará.");
            }
        }

        // Independent of the branches above: a SEFAZ validity date on a non-RedeSim request
        // triggers both document checks, empty documents first.
        if (solicitacao.getDataValidadeSefaz() != null && !solicitacao.isRedeSim()) {
            validarDocumentosVazios(solicitacao);
            validarDocumentosParaImpressao(solicitacao);
        }
    }

}
