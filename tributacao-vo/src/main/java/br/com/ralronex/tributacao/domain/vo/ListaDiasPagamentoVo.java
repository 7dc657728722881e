package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.util.date.EloDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Builds the payment-day list between two dates, optionally keeping only working days.
 */
public class ListaDiasPagamentoVo {
	
	private List<DiasPagamentoVO> list; 
	private Boolean validaDiasUteis; 
	private Boolean existeDocumentoVencido = false;
	private Date dataInicial; 
	private Date dataFinal;
	
	/**
	 * Both dates and validaDiasUteis are required, and a null throws IllegalArgumentException.
	 */
	public ListaDiasPagamentoVo(Date dataInicial, Date dataFinal,Boolean validaDiasUteis,Boolean existeDocumentoVencido) {
		if (Objects.isNull(dataInicial) || Objects.isNull(dataFinal) || Objects.isNull(validaDiasUteis)) {
			throw new IllegalArgumentException();
		}
		list = new ArrayList<>();
		this.validaDiasUteis = validaDiasUteis;
		this.dataFinal = dataFinal;
		this.dataInicial = dataInicial;
		this.existeDocumentoVencido = existeDocumentoVencido;
	}
	
	
	/**
	 * Appends to the same list on each call, so calling it twice duplicates days. The loop
	 * includes day qtdDias, so both ends are tried.
	 */
	public List<DiasPagamentoVO> criarListaDiasPagamentos() {
		
		int qtdDias = calcularDiferencaDias(dataInicial, dataFinal);
		
		// gerar lista com os dias do periodo                      
		for (int dia = 0; dia <= qtdDias; dia++) {
			Calendar data = Calendar.getInstance(); 
			// incrementar uma data com a quantidade de dias a partir da data de inicial
			data.setTime(EloDateUtils.incDay(dataInicial, dia));
			// zerar hora
			data.set(Calendar.HOUR_OF_DAY, 0);
			data.set(Calendar.MINUTE, 0);
			data.set(Calendar.SECOND, 0);
			// verificar se eh dia util, se este parametro estiver habilitado
			add(data.getTime());
		} 
			
		return list;
	}
	
	
	/**
	 * Start is moved to 00:00:00 and end to 23:59:59, so the times of day in the arguments do not
	 * shorten the count.
	 */
	private int calcularDiferencaDias(Date dataInicial,Date dataFinal) {
		
		// a primeira hora da data inicial
		Calendar inicio = Calendar.getInstance();  
		inicio.setTime(dataInicial);
		inicio.set(Calendar.HOUR_OF_DAY, 0);
		inicio.set(Calendar.MINUTE, 0);
		inicio.set(Calendar.SECOND, 0);
		
		// ultima hora da data final
		Calendar fim = Calendar.getInstance();  
		fim.setTime(dataFinal);
		fim.set(Calendar.HOUR_OF_DAY, 23);
		fim.set(Calendar.MINUTE, 59);
		fim.set(Calendar.SECOND, 59);
		
		// quantidade de dias em que a data final esta a frente da data inicial
		int qtdDias = EloDateUtils.daysBetween(inicio.getTime(), fim.getTime());
		
		return qtdDias; 
	}
	
	private void adicionarDia(Date data) {
		list.add(new DiasPagamentoVO(data, EloDateUtils.dayWeekString(EloDateUtils.getDayWeek(data))));
	}
	
	/**
	 * Reads as (no overdue document and data is the final date) or working days not validated. So
	 * the final date is kept even on a non-working day unless a document is overdue, and every day
	 * is kept when validation is off.
	 */
	private void add(Date data) { 
		if(!Boolean.TRUE.equals(existeDocumentoVencido) && (EloDateUtils.isSameDay(dataFinal, data))// considera a data final inclusive, sem validar se eh dia util
			|| !validaDiasUteis ){ // mesmo que nao seja um dia util, mas o parametro nao validar dias uteis esteja marcado               
			adicionarDia(data);                         
		} else if(EloDateUtils.isDiaUtil(data)) {
			adicionarDia(data);
		} 
	 
	} 
	
	 
	public List<DiasPagamentoVO> getList() {
		return list;
	}

}
