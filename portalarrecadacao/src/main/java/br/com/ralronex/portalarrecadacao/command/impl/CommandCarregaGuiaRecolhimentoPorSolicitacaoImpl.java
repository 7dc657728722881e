/*
 * A prototype-scoped command that finds the GuiaRecolhimentoEntity for a request. Callers set the
 * solicitacao and the exercicio, call execute, then read getGuiaRecolhimento. execute takes the
 * sigla of the request's TipoDeInscricao and asks RepositoryTipoInscricaoAlvara for the matching
 * TipoInscricaoAlvaraGuiaEntity in that exercicio. It then keeps that entity's guide. Each
 * instance is a separate prototype bean, so it holds its own inputs and result between these
 * calls.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaGuiaRecolhimentoPorSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraGuiaEntity;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaGuiaRecolhimentoPorSolicitacao")
public class CommandCarregaGuiaRecolhimentoPorSolicitacaoImpl implements CommandCarregaGuiaRecolhimentoPorSolicitacao {

    @Resource
    private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;

    private Long exercicio;
    private SolicitacaoAlvaraEntity solicitacao;
    private GuiaRecolhimentoEntity guiaRecolhimento;

    /**
     * Needs setSolicitacao to have been called with a request whose TipoDeInscricao is set,
     * because the sigla is read from it before the lookup runs.
     */
    public void execute() throws BaseException {
    	
    	TipoInscricaoAlvaraGuiaEntity tipoInscricaoGuia = 
    			repositoryTipoInscricaoAlvara.carregaTipoInscricaoAlvaraGuiaBySigla(solicitacao.getTipoDeInscricao().getSigla(), exercicio);
    	
    	// When nothing matches the sigla and exercicio, guiaRecolhimento is left as it was. On a
    	// fresh instance getGuiaRecolhimento then returns null.
    	if (tipoInscricaoGuia != null) {
    		this.guiaRecolhimento = tipoInscricaoGuia.getGuiaRecolhimento();
    	}
    	
    }

    @Override
    public void setExercicio(Long exercicio) {
        this.exercicio = exercicio;
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public GuiaRecolhimentoEntity getGuiaRecolhimento() {
        return this.guiaRecolhimento;
    }

}
