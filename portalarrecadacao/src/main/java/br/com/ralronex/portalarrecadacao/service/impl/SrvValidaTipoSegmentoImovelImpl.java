/*
 * Decides whether a permit request from a service provider or MEI provider may go ahead, based on
 * the segment types recorded for its property. The public method picks the request's initial or
 * address-change nature. It loads two comma-separated parameters for that nature and registration
 * type: one lists blocking segment types and the other lists releasing ones. The property's
 * segments are checked against each list, and the request is rejected only when some segment is in
 * the blocking list and none is in the releasing list. Any missing input lets the request pass,
 * and repository failures are logged and rethrown as a request exception.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.service.SrvValidaTipoSegmentoImovel;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvValidaTipoSegmentoImovel")
public class SrvValidaTipoSegmentoImovelImpl extends EloLogger implements SrvValidaTipoSegmentoImovel {

    @Resource
    private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

    @Resource
    private RepositoryImobiliarioSegmento repositoryImobiliarioSegmento;

    @Override
    public boolean validaSegmentoSolicitacaoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        // Stays null when the request holds neither nature, and that case passes below.
        NaturezaSolicitacaoAlvaraEntity natureza = null;
        try {
            // Requests that are neither service-provider nor MEI-provider are outside this rule
            // and pass at once.
            if (!(solicitacao.isSolicitacaoPrestadorServico() || solicitacao.isSolicitacaoMEIPrestador())) {
                return true;
            }
            // The initial nature takes precedence, so a request holding both natures is checked
            // with the initial nature's parameters.
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
                natureza = solicitacao.getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL);
            } else if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
                natureza = solicitacao.getNatureza(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
            }
            if (natureza == null) {
                return true;
            }
            ParametroAlvaraNaturezaEntity paramTipoSegNaoLibera = getParametroNatureza(natureza,
                    ParametroAlvaraNaturezaEnum.VALIDATIPOSEGMENTONAOLIBERA, solicitacao.getTipoDeInscricao());
            ParametroAlvaraNaturezaEntity paramTipoSegLibera = getParametroNatureza(natureza,
                    ParametroAlvaraNaturezaEnum.VALIDATIPOSEGMENTOLIBERA, solicitacao.getTipoDeInscricao());
            // If either list is unset for this nature and registration type, no rule applies and
            // the request passes.
            if (paramTipoSegNaoLibera == null || paramTipoSegLibera == null) {
                return true;
            }
            return validaSegmentos(paramTipoSegNaoLibera, paramTipoSegLibera, solicitacao.getCadastroImobiliario());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha na validação de tipo de segmento do imóvel");
        }
    }

    /**
     * Example: blocking "1,2" and releasing "5". A property with segments of types 2 and 7 matches
     * the blocking list but not the releasing one, so the result is false. Adding a segment of
     * type 5 makes the result true.
     */
    private boolean validaSegmentos(ParametroAlvaraNaturezaEntity paramTipoSegNaoLibera, ParametroAlvaraNaturezaEntity paramTipoSegLibera,
            CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
        // Each parameter value is split on commas and turned into Long values by
        // EloStringUtils.strToLong before matching.
        Long[] tiposSegNaoLibera = EloStringUtils.strToLong(paramTipoSegNaoLibera.getValor().split(","));
        Long[] tiposSegLibera = EloStringUtils.strToLong(paramTipoSegLibera.getValor().split(","));
        boolean tipoSegNaoLibera = verificarTipoSegImobiliario(tiposSegNaoLibera, cadastroImobiliario);
        boolean tipoSeguimentoLibera = verificarTipoSegImobiliario(tiposSegLibera, cadastroImobiliario);
        if (tipoSegNaoLibera && !tipoSeguimentoLibera) {
            return false;
        }
        return true;
    }

    private ParametroAlvaraNaturezaEntity getParametroNatureza(NaturezaSolicitacaoAlvaraEntity natureza,
        ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
        return repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(natureza, param, tipoInscricao);
    }
    
    private boolean verificarTipoSegImobiliario(Long[] tipoSegCompara,CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
        // The segment list is loaded again on every call, so validaSegmentos queries it twice,
        // once for each list.
        List<CadastroImobiliarioSegmentoEntity> imobiliarioSegmentos = repositoryImobiliarioSegmento.getImobiliarioSegmentoPorCadastroImobiliairo(cadastroImobiliario.getCadastroGeral());
        boolean possuiTipoSeg = false;
        for (CadastroImobiliarioSegmentoEntity imobSegmento : imobiliarioSegmentos){
            // The break leaves only this inner loop and the outer loop keeps scanning. Because the
            // flag never goes back to false, the result is whether any segment's type appears in
            // the array. An empty segment list or an empty array gives false.
            for (Long tipoSegNLibera : tipoSegCompara) {
                if (imobSegmento.getTipoSegmento().getTipoSegmento().equals(tipoSegNLibera)) {
                    possuiTipoSeg = true;
                    break;
                }
            }
            
        }
        return possuiTipoSeg;
    }
}
