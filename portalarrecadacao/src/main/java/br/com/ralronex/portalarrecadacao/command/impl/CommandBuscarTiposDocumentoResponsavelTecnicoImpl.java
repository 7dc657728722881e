/*
 * Builds the list of document types accepted for a technical responsible from an alvara parameter.
 * execute finds the main entity, reads its TIPOS_DOCUMENTO_RESP_TECNICO parameter, splits the
 * comma-separated value into ids and loads one document type per id, in order. The getter returns
 * null before execute, and an empty list when the parameter or its value is missing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposDocumentoResponsavelTecnico;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarTiposDocumentoResponsavelTecnico
 */
@Scope("prototype")
@EloCommand("commandBuscarTiposDocumentoResponsavelTecnico")
@SuppressWarnings("unused")
public class CommandBuscarTiposDocumentoResponsavelTecnicoImpl implements CommandBuscarTiposDocumentoResponsavelTecnico{

    public void execute() throws BaseException {
        // Reset on every run, so results from an earlier run never pile up, and the getter gives
        // an empty list rather than null when nothing is configured.
        this.tiposDocumento = new ArrayList<>();
        EntidadeAiseEntity entidade = (EntidadeAiseEntity) this.repositoryEntidadeAise.findEntidadePrincipal();
        ParametroAlvaraEntity paramTiposDocumento = this.repositoryParametroAlvara.getParametroAlvara(entidade, ParametroAlvaraEnum.TIPOS_DOCUMENTO_RESP_TECNICO);
        if (Objects.nonNull(paramTiposDocumento) && Objects.nonNull(paramTiposDocumento.getValor())){
            // A value of "3,7" yields "3" and "7", followed by two loads. String.split drops
            // trailing empty pieces, and a repeated id is loaded and added twice.
            String[] tiposDocumentoValue = paramTiposDocumento.getValor().split(",");
            for (String tipoStr : tiposDocumentoValue){
                // Long.valueOf rejects pieces that contain spaces or other non-digits, such as "
                // 7" from "3, 7". The NumberFormatException leaves the list only partly filled.
                TipoDocumentoEntity tipoDocumentoEntity = this.repositoryTipoDocumento.load(Long.valueOf(tipoStr));
                this.tiposDocumento.add(tipoDocumentoEntity);
            }
        }
    }

    @Override
    public List<TipoDocumentoEntity> getTiposDocumento() {
        return tiposDocumento;
    }

    /**
     * List de tipos de documento
     */
    private List<TipoDocumentoEntity> tiposDocumento;

    @Resource
    private RepositoryEntidadeAise repositoryEntidadeAise;

    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    @Resource
    private RepositoryTipoDocumento repositoryTipoDocumento;
}
