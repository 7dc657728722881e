/*
 * Holds an XML message made of a control block and a request, plus a database entity that is not
 * mapped to XML and is used to record failures.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.sdco;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Controle;
import br.com.ralronex.portalarrecadacao.integration.transformer.MensagemError;
import br.com.ralronex.spring.SpringContext;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement
public class Mensagem implements MensagemError {

    @XmlElement
    private Controle controle;

    @XmlElement
    private Solicitacao solicitacao;

    /**
     * This field has no XmlElement, and the access type is NONE, so XML binding never fills it; it
     * must be set in code before salvar can use it.
     */
    private SolicitacaoRedeSimEntity consultaRedeSim;

    /**
     * salvar works on its argument, not on this object: it marks the argument's entity with the
     * error status, saves it through the facade taken from the Spring context, and returns that
     * same argument. If the entity is null, the call throws before anything is saved.
     */
    @Override
    public MensagemError salvar(MensagemError mensagem) throws BaseException {
        mensagem.getConsultaRedeSim().setSituacao(SituacaoConsultaPreviaRedeSimEnum.ERRO.getSigla());
        SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(mensagem.getConsultaRedeSim());
        return mensagem;
    }
}
