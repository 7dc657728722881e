/*
 * Command contract returning a list of DebitoEntity. Its String inputs are receita, pago,
 * cpfResponsavel and nomeResponsavel, and its Date inputs come in two pairs: dataInicial/dataFinal
 * and dataInicialVencimento/dataFinalVencimento.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaListaDebitoCemiterio extends Command{

	void setReceita(String receita);

	void setPago(String pago);

	void setDataInicial(Date dataInicial);

	void setDataFinal(Date dataFinal);
	
	void setDataInicialVencimento(Date dataInicialVencimento);

	void setDataFinalVencimento(Date dataFinalVencimento);
	
	void setCpfResponsavel(String cpfResponsavel);
	
	void setNomeResponsavel(String nomeResponsavel);

	List<DebitoEntity> getListaDebito();

}
