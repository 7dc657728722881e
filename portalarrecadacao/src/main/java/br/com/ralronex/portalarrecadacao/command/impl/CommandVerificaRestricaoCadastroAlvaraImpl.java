/*
 * Command that prepares a permit solicitation and then runs the registration restriction check on
 * it. Execute validates the classification type, assigns a sequence id and a solicitation number
 * when either is missing, saving after each, may swap in a facade-initialized solicitation, and
 * stores the restriction result. Set the solicitation, execute, then read getRestricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaRestricaoCadastroAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvRestricoesCadastroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaRestricaoCadastroAlvara")
@Scope("prototype")
public class CommandVerificaRestricaoCadastroAlvaraImpl implements CommandVerificaRestricaoCadastroAlvara {
	
	@Resource
	private SrvRestricoesCadastroAlvara srvRestricaoCadastroAlvara;
	
	private RestricaoAlvaraVo restricaoAlvaraVo;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	@Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	@Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		// Runs before either save below, so if it throws, this command has persisted nothing.
		this.srvSolicitacaoAlvara.verificarIdClassificacaoTipoInscricao(this.solicitacao);
		if (Objects.isNull(this.solicitacao.getSolicitacaoAlvara())) {
            // The id comes from the repository sequence and is saved at once, so the solicitation
            // already has an id when its number is generated.
            solicitacao.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
            repositorySolicitacaoAlvara.saveOrUpdate(this.solicitacao);
        }
        if (Objects.isNull(this.solicitacao.getNumeroSolicitacao())) {
            // The number is derived from the current entity given by PortalUtils and the
            // solicitation's exercise year, and it triggers a second save.
            solicitacao.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(PortalUtils.getEntidade(), solicitacao.getExercicio()));
            repositorySolicitacaoAlvara.saveOrUpdate(this.solicitacao);
        }
        if(this.solicitacao.isRedeSim() && this.solicitacao.isNaturezaMudancaEndereco()) {
			// Replaces the field with the facade's return value, so the restriction check below
			// works on that instance; the facade is fetched from the Spring context.
			this.solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).hibernateInitializeSolicitacaoAlvara(this.solicitacao);
        }
        this.restricaoAlvaraVo = this.srvRestricaoCadastroAlvara.verificarRestricaoCadastro(this.solicitacao);
	}
	
	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public RestricaoAlvaraVo getRestricaoAlvara() {
		return this.restricaoAlvaraVo;
	}
}
