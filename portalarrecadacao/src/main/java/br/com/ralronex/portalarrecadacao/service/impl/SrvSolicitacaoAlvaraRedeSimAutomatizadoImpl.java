/*
 * Starts the creation or alteration of a mobiliary registration for a RedeSim request and returns
 * its alvará request. When repositoryParametroGeral.verificaIntegradoGeo() is true, a registration
 * is first looked up by the request's CPF/CNPJ and placed on the alvará request. An initial-nature
 * request then goes to srvSolicitacaoAlvaraRedeSim to create a registration. Any other request
 * must carry a registration and is saved as an alteration by the service for its kind: juridical,
 * service provider, MEI or CBO. A BaseException raised along the way reaches the caller as a
 * CadastroMobiliarioException.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.CadastroMobiliarioHelper;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSimAutomatizado;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoDocumentoRedeSim;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

@EloService
public class SrvSolicitacaoAlvaraRedeSimAutomatizadoImpl implements SrvSolicitacaoAlvaraRedeSimAutomatizado {

    @Resource
    private SrvSolicitacaoDocumentoRedeSim srvSolicitacaoDocumentoRedeSim;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private SrvSolicitacaoAlvaraHelperImpl srvSolicitacaoAlvaraHelper;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    
    @Resource
    private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
    
    @Resource
    private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;
    
    @Resource
    private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;
    
    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;
    
    @Resource
    private SrvConsultaPrevia srvConsultaPrevia;
    
    

    /**
     * The alvará request is read once from the RedeSim request and may be replaced by the copy an
     * alteration service returns. On the creation path nothing replaces it, so the caller gets the
     * same object the RedeSim request holds.
     */
    @Override
    public SolicitacaoAlvaraEntity iniciarCriacaoOuAlteracaoDeCadastro(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws CadastroMobiliarioException {
        try {

            SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
            
            // Loading must come before the nature check, because the alteration branch below tests
            // the registration this step sets. When the check is false, the registration already
            // on the entity is used as is.
            if (repositoryParametroGeral.verificaIntegradoGeo()) {
                carregarCadastroMobiliarioNaSolicitacao(solicitacaoAlvara);									
			}

            if (solicitacaoRedeSim.getSolicitacaoAlvara().isNaturezaInicial()) {
                // Optional.empty() passes no extra value to the creation, and its result is not
                // kept here.
                srvSolicitacaoAlvaraRedeSim.criarCadastroMobiliario(solicitacaoRedeSim, Optional.empty());
            }else {
                // Reached when no person matched the CPF/CNPJ and the entity had none, or when the
                // helper returned no registration.
                if (Objects.isNull(solicitacaoAlvara.getCadastroMobiliario())) {
                    throw new SolicitacaoAlvaraException("Não existe um cadastro mobiliário com este CNPJ.");
                } else if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()){
                	
                	solicitacaoAlvara = srvSolicitacaoAlvara.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara);
            
                } else if (solicitacaoAlvara.isSolicitacaoPrestadorServico()){
                	
                	solicitacaoAlvara = srvSolicitacaoAlvaraPrestadorServico.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara);
               
                } else if (solicitacaoAlvara.isSolicitacaoMEI()){
                	
                	solicitacaoAlvara = srvSolicitacaoAlvaraMEI.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara);
               
                } else if (solicitacaoAlvara.isSolicitacaoCBO()){
                	
                	solicitacaoAlvara = srvSolicitacaoAlvaraCBO.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara);
                
                }
                
            }
            return solicitacaoAlvara;

        } catch (BaseException e) {
            throw new CadastroMobiliarioException(String.format("Falha ao gerar ou atualizar cadastro: %s", e.getMessage()), e);
        }
    }


    /**
     * Looks up people by the request's CPF/CNPJ. When at least one exists, it always overwrites
     * the request's registration; with no match it leaves the request untouched. Only the first
     * person found is used, so other records sharing that CPF/CNPJ are ignored.
     */
    private void carregarCadastroMobiliarioNaSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) 
    		throws CadastroMobiliarioException, BaseException {	
        List<PessoaEntity> pessoasCadastradas = this.repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
        if (!EloListUtils.safeIsEmpty(pessoasCadastradas)){
            CadastroMobiliarioEntity cadastroMobiliario = new CadastroMobiliarioEntity();

            // When the helper permits an active person with closed registrations, the person is
            // validated and wrapped in a registration built here, whose general record holds only
            // that person. Otherwise the helper builds the registration, with Boolean.FALSE as its
            // second argument.
            if (this.srvSolicitacaoAlvaraHelper.isPermitirPessoaAtivaComCadastroBaixado()){
                PessoaEntity pessoaExistente = pessoasCadastradas.stream().findFirst().get();
                this.srvSolicitacaoAlvaraHelper.validarPermissaoPessoaAtivaComCadastrosBaixados(pessoaExistente);
                cadastroMobiliario.setCadastroGeral(new CadastroGeralAiseEntity());
                cadastroMobiliario.getCadastroGeral().setPessoa(pessoaExistente);
            } else {
                CadastroMobiliarioHelper cadastroHelper = this.srvSolicitacaoAlvaraHelper.carregaCadastroHelper(pessoasCadastradas.stream().findFirst().get(), Boolean.FALSE);
                if (cadastroHelper != null){ 
                    cadastroMobiliario = cadastroHelper.getCadastroMobiliario();
                }
                else{ 
                    // Null replaces the empty registration created above, so
                    // iniciarCriacaoOuAlteracaoDeCadastro throws its not-found error on the
                    // alteration path.
                    cadastroMobiliario = null;
                }
            }
            solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliario);
        } 
    }

    public void validaCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException, CadastroMobiliarioException{
    }
    
    /**
     * Builds a filter for RedeSim requests in the ANALISE situation with type "S" and returns what
     * the repository loads for it.
     */
    protected List<SolicitacaoRedeSimEntity> getSolicitacaoAguardandoSolicitacaoDocumento(){
        // The builder is given no options; situation and type are set on the built filter
        // afterwards.
        FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder().build();
        List<String> situacao = Lists.newArrayList();
        situacao.add(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
        filtro.setSituacao(situacao);
        filtro.setTipo("S");

        return repositoryConsultaRedeSim.carregarListaConsultaRedeSim(filtro);
    }
    

}
