/*
 * Reads the value of one ParametroGeralEnum parameter through the EloParamUtils bean. Callers set
 * the parameter, call execute, then read the value from getValorParametro.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetParametroGeral;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.utils.params.EloParamUtils;
import br.com.ralronex.spring.SpringContext;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetParametroGeral")
@Scope("prototype")
public class CommandGetParametroGeralImpl implements CommandGetParametroGeral {

    private ParametroGeralEnum parametro;
    private String valor;

    public void execute() throws BaseException {
        // The bean is fetched from SpringContext on every execute instead of being injected as a
        // field.
        EloParamUtils eloParamUtils = SpringContext.getBean(EloParamUtils.class);
        // getValorParametro returns null until this line has stored the value.
        valor = eloParamUtils.getParamValue(parametro);
    }

    @Override
    public void setParam(ParametroGeralEnum param) {
        this.parametro = param;
    }

    @Override
    public String getValorParametro() {
        return valor;
    }

}
