/*
 * Prototype-scoped command that passes a real-estate registration to the property-bulletin service
 * for its alvará restriction check. The check returns nothing, so a blocked registration can only
 * surface as an exception from execute. Call setCadastroImobiliario before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida;
import br.com.ralronex.portalarrecadacao.service.SrvBoletimImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * {@link EloCommand} que valida o boletim imobiliario para verificar se possui alguma 
 * restricao que nao permita a concessao de alvara.
 * 
 */
@Scope("prototype")
@EloCommand("commandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida")
public class CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitidaImpl 
        implements CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida{

    /**
     * Set by the caller and forwarded unchanged by execute; it is still null if the setter was
     * skipped.
     */
    private CadastroImobiliarioEntity cadastroImobiliario;
    
    @Resource
    private SrvBoletimImobiliario srvBoletimImobiliario;
    
    /**
     * {@inheritDoc}
     */
    public void execute() throws BaseException {
        // Any exception raised by the service propagates straight to the caller of execute.
        this.srvBoletimImobiliario.validarBoletimImobiliarioConcessaoAlvaraNaoPermitida(this.cadastroImobiliario);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
        this.cadastroImobiliario = cadastroImobiliario;
    }

    
}
