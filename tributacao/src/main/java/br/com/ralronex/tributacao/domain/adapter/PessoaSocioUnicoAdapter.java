/*
 * Wraps an already converted PessoaUnico as a partner entry registered with today's date, function
 * REPRESENTANTELEGAL and registration type MICROEMPREENDEDOR.
 */
package br.com.ralronex.tributacao.domain.adapter;

import br.com.ralronex.unico.rest.domain.PessoaSocioUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.SocioFuncaoUnico;
import br.com.ralronex.unico.rest.domain.SocioTipoRegistroUnico;

import org.joda.time.LocalDate;

public class PessoaSocioUnicoAdapter {
	
	public static PessoaSocioUnico apply( PessoaUnico pessoaUnico ) {
		PessoaSocioUnico pessoaSocioUnico = new PessoaSocioUnico();
		// Relies on a new PessoaSocioUnico already holding a socio object; if getSocio() returned
		// null this line would throw.
		pessoaSocioUnico.getSocio().setSocio( pessoaUnico ); 
		pessoaSocioUnico.getSocio().setDataRegistro( LocalDate.now() ); 
		pessoaSocioUnico.getSocio().setFuncao( SocioFuncaoUnico.REPRESENTANTELEGAL ); 
		pessoaSocioUnico.getSocio().setTipoRegistro( SocioTipoRegistroUnico.MICROEMPREENDEDOR );
		return pessoaSocioUnico;
	}

}
