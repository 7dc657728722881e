/*
 * Looks up one ExigenciaRedeSimEntity by its numeric code. Callers set the code, call execute,
 * then read the result from getExigenciaRedeSimPorCodigo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetExigenciaRedeSimPorCodigo;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, the code and the result belong to a single caller's instance and are not
 * shared.
 */
@Scope("prototype")
@EloCommand(value = "commandGetExigenciaRedeSimPorCodigo")
public class CommandGetExigenciaRedeSimPorCodigoImpl implements CommandGetExigenciaRedeSimPorCodigo {

    private Long codigo;
    private ExigenciaRedeSimEntity exigenciaRedeSimEntity;

    @Resource
    private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;

    public void execute() throws BaseException {
        // The code is passed unchanged to findByCodigo, and whatever it returns is stored for the
        // getter. Before this line runs, the getter returns null.
        exigenciaRedeSimEntity = repositoryExigenciaRedeSim.findByCodigo(codigo);
    }

    @Override
    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    @Override
    public ExigenciaRedeSimEntity getExigenciaRedeSimPorCodigo() {
        return exigenciaRedeSimEntity;
    }

}
