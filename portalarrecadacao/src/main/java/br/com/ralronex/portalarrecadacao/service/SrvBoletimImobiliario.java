package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

/**
 * Validation reports a disallowed boletim by throwing BaseException rather than returning a flag.
 */
public interface SrvBoletimImobiliario {

    
    /**
     * Valida se existe alguma configuração de boletim imobiliario em que não é permitida concessão de alvará online, verificando pelo tipo de boletim imobiliario.
     * @param cadastro
     * @throws BaseException 
     */
    public void validarBoletimImobiliarioConcessaoAlvaraNaoPermitida(CadastroImobiliarioEntity cadastro)throws BaseException;
}
