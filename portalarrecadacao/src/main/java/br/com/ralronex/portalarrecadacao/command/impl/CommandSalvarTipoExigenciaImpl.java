/*
 * Saves an exigência type: setTipoExigencia stores the entity and execute hands it unchanged to
 * the exigência service, which does the saving. No result is kept and there is no getter;
 * prototype scope gives each lookup a fresh instance with its own entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoExigencia;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarTipoExigencia")
public class CommandSalvarTipoExigenciaImpl implements CommandSalvarTipoExigencia {

    @Resource
    private SrvExigencia srvExigencia;

    private TipoExigenciaEntity tipoExigencia;


    public void execute() throws BaseException {
        this.srvExigencia.salvarTipoExigencia(this.tipoExigencia);
    }

    @Override
    public void setTipoExigencia(TipoExigenciaEntity tipoExigencia) {
        this.tipoExigencia = tipoExigencia;
    }


}
