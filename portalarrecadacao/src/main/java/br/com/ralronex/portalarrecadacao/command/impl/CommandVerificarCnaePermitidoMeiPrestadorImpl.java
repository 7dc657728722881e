/*
 * Passes one CNAE code string, set beforehand with setCodigoCnae, to the
 * isCnaePermitidoParaMeiPrestador check of SrvAtividadeMei and keeps the boolean it returns. Call
 * setCodigoCnae, then execute, then read the result. A code that was never set reaches the service
 * as null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificarCnaePermitidoMeiPrestador;
import br.com.ralronex.portalarrecadacao.service.impl.SrvAtividadeMei;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificarCnaePermitidoMeiPrestador")
public class CommandVerificarCnaePermitidoMeiPrestadorImpl implements CommandVerificarCnaePermitidoMeiPrestador {

    private String codigoCnae;
    /**
     * Primitive, so a read before execute yields false rather than null.
     */
    private boolean cnaePermitidoParaMeiPrestador;

    @Resource
    private SrvAtividadeMei srvAtividadeMei;

    @Override
    public void execute() throws BaseException {
        cnaePermitidoParaMeiPrestador = srvAtividadeMei.isCnaePermitidoParaMeiPrestador(codigoCnae);
    }

    @Override
    public void setCodigoCnae(String codigoCnae) {
        this.codigoCnae = codigoCnae;
    }

    @Override
    public boolean isCnaePermitidoParaMeiPrestador() {
        return cnaePermitidoParaMeiPrestador;
    }
}
