/*
 * Lists the natureza × tipo de inscrição configurations and toggles each one's active flag, saving
 * every toggle at once. iniciar loads the list through carregarDados, passing null to the facade.
 * ativarOrDesativar flips the flag on the row entity itself, saves it and reports the resulting
 * state. Because the listed entity is changed before the save, a failed save flips it back, so the
 * screen keeps matching what was stored.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController
@Scope("flow")
public class NaturezaSolicitacaoTipoInscricaoAlvaraController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 6025440642877741838L;
	
	/**
	 * Rows shown on screen; ativarOrDesativar changes these same instances directly.
	 */
	private List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao;

	public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> getNaturezasSolicitacaoTipoInscricao() {
		return naturezasSolicitacaoTipoInscricao;
	}

	public void setNaturezasSolicitacaoTipoInscricao(
			List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao) {
		this.naturezasSolicitacaoTipoInscricao = naturezasSolicitacaoTipoInscricao;
	}
		
	public void iniciar() {
		try {
			// Catches every Exception, runtime ones included, so a failed load shows a message
			// under "msg" instead of propagating.
			carregarDados();
		} catch (Exception e) {
			ShowMessage.addErrorMessage("msg", "Falha ao carregar as Naturezas x Tipo Inscrição.");
			logger.error(e.getMessage(), e);
		}
	}

	private void carregarDados() throws BaseException {
		naturezasSolicitacaoTipoInscricao = SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class).carregarNaturezasSolicitacaoTipoInscricao(null);
	}
	
	/**
	 * Takes the row instance from the list, so the toggle is visible on screen without a reload.
	 */
	public void ativarOrDesativar(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricaoAlvara) {
		try {
			// The flag is flipped before the save so the persisted entity carries the new value:
			// ativo true becomes false, is saved, and "desativada" is reported.
			naturezaSolicitacaoTipoInscricaoAlvara.setAtivo(!naturezaSolicitacaoTipoInscricaoAlvara.isAtivo());
			SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class).salvarNaturezaSolicitacaoTipoInscricao(naturezaSolicitacaoTipoInscricaoAlvara);
			// The message follows the new value: an info message when activated, a warning when
			// deactivated.
			if (naturezaSolicitacaoTipoInscricaoAlvara.isAtivo()) {
				ShowMessage.addInfoMessage("msg", "Configuração ativada com sucesso.");
			} else {
				ShowMessage.addWarnMessage("msg", "Configuração desativada com sucesso.");
			}
		} catch (BaseException e) {			
			// A second negation restores the original value; for example true becomes false, the
			// save fails, and the flag returns to true.
			naturezaSolicitacaoTipoInscricaoAlvara.setAtivo(!naturezaSolicitacaoTipoInscricaoAlvara.isAtivo());
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Erro ao salvar.");			
		}
	}
	
}
