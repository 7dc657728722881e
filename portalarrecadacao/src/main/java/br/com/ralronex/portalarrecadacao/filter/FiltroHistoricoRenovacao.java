/*
 * Holds the search fields for the renewal history and checks them before a query runs.
 * isConsultaValida posts warning and error messages through ShowMessage under the "validacao" key
 * and also fills in missing end dates. It must therefore run before the dates are used as query
 * bounds.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.Date;

public class FiltroHistoricoRenovacao implements Serializable {

	private static final long serialVersionUID = 6449210517142423579L;

	private String numeroSolicitacaoExercicio;

	private Date dataInicialSolicitacao;

	private Date dataFinalSolicitacao;

	private Date dataInicialRenovacao;

	private Date dataFinalRenovacao;
	
	/**
	 * Starts at 1 and is not looked at by isTodosCamposNull, so on its own it never counts as a
	 * search criterion.
	 */
	private Long tipoCadastroImobiliario = 1L;

	private Long codigoCadastroImobiliario;

	public String getNumeroSolicitacaoExercicio() {
		return this.numeroSolicitacaoExercicio;
	}

	public void setNumeroSolicitacaoExercicio(final String numeroSolicitacaoExercicio) {
		this.numeroSolicitacaoExercicio = numeroSolicitacaoExercicio;
	}

	public Date getDataInicialSolicitacao() {
		return this.dataInicialSolicitacao;
	}

	public void setDataInicialSolicitacao(final Date dataInicialSolicitacao) {
		this.dataInicialSolicitacao = dataInicialSolicitacao;
	}

	public Date getDataFinalSolicitacao() {
		return this.dataFinalSolicitacao;
	}

	public void setDataFinalSolicitacao(final Date dataFinalSolicitacao) {
		this.dataFinalSolicitacao = dataFinalSolicitacao;
	}

	public Date getDataInicialRenovacao() {
		return this.dataInicialRenovacao;
	}

	public void setDataInicialRenovacao(final Date dataInicialRenovacao) {
		this.dataInicialRenovacao = dataInicialRenovacao;
	}

	public Date getDataFinalRenovacao() {
		return this.dataFinalRenovacao;
	}

	public void setDataFinalRenovacao(final Date dataFinalRenovacao) {
		this.dataFinalRenovacao = dataFinalRenovacao;
	}

	public Long getTipoCadastroImobiliario() {
		return this.tipoCadastroImobiliario;
	}

	public void setTipoCadastroImobiliario(final Long tipoCadastroImobiliario) {
		this.tipoCadastroImobiliario = tipoCadastroImobiliario;
	}

	public Long getCodigoCadastroImobiliario() {
		return this.codigoCadastroImobiliario;
	}

	public void setCodigoCadastroImobiliario(final Long codigoCadastroImobiliario) {
		this.codigoCadastroImobiliario = codigoCadastroImobiliario;
	}
	
	/**
	 * Stops at once with only a warning when no criterion is set; otherwise it runs every check,
	 * so several errors can appear together, and it returns true only if none failed.
	 */
	public boolean isConsultaValida() {
		
		boolean valido = true;

		if(this.isTodosCamposNull()) {
			ShowMessage.addWarnMessage("validacao", "Por favor, informe algum campo para pesquisar.");
			return false;
		}
		
		// An invalid number clears the result, but no message is added here for it.
		if(!UtilsController.isNumeroSolicitacaoValido(this.numeroSolicitacaoExercicio))
			valido = false;
		
		// An end date without a start date is rejected, while a start date without an end date is
		// accepted and completed further down.
		if (this.dataInicialSolicitacao == null && this.dataFinalSolicitacao != null) {
			ShowMessage.addErrorMessage("validacao", "Informe a data inicial da solicitação.");
			valido = false;
		}
		
		if (this.dataInicialSolicitacao != null && this.dataFinalSolicitacao != null) {
			// A negative count means the end comes before the start: for example start on the 10th
			// and end on the 8th gives -2 and fails, while equal dates give 0 and pass.
			int quantidadeDias = EloDateUtils.daysBetween(this.dataInicialSolicitacao, this.dataFinalSolicitacao);
			if (quantidadeDias < 0) {
				ShowMessage.addErrorMessage("validacao",
						"A data final da solicitação não pode ser anterior à data inicial.");
				valido = false;
			}
		}

		
		if (this.dataInicialRenovacao == null && this.dataFinalRenovacao != null) {
			ShowMessage.addErrorMessage("validacao", "Informe a data inicial da renovação.");
			valido = false;
		}
		
		if (this.dataInicialRenovacao != null && this.dataFinalRenovacao != null) {
			int quantidadeDias = EloDateUtils.daysBetween(this.dataInicialRenovacao, this.dataFinalRenovacao);
			if (quantidadeDias < 0) {
				ShowMessage.addErrorMessage("validacao",
						"A data final da renovação não pode ser anterior à data inicial.");
				valido = false;
			}
		}
		
		// These run after the range checks, so a filled-in end date is never validated; an open
		// range becomes start-through-now, and the dates are filled even when the result is
		// already false.
		if (this.dataInicialSolicitacao != null && this.dataFinalSolicitacao == null) {
			this.dataFinalSolicitacao = new Date();
		}
		
		if (this.dataInicialRenovacao != null && this.dataFinalRenovacao == null) {
			this.dataFinalRenovacao = new Date();
		}
			
		return valido;
	
	}

	/**
	 * Only the property code, the two start dates and the request number count as criteria, so a
	 * filter holding only an end date or the property type is treated as empty and gets the
	 * warning.
	 */
	private boolean isTodosCamposNull() {
		
		if (this.codigoCadastroImobiliario != null)
			return false;
		
		if (this.dataInicialSolicitacao != null)
			return false;
	
		if (this.dataInicialRenovacao != null) 
			return false;
	
		if (!EloStringUtils.isEmpty(this.numeroSolicitacaoExercicio))
			return false;
		
		return true;
	}

}
