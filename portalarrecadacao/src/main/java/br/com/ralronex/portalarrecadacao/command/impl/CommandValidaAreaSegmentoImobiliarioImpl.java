/*
 * Asks the property segment repository whether an area fits a segment type for a given property
 * record, and keeps the boolean answer. Set the record, area and segment type, call execute, then
 * read getValidaAreaSegmento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAreaSegmentoImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandValidaAreaSegmentoImobiliario")
@Scope(value = "prototype")
public class CommandValidaAreaSegmentoImobiliarioImpl implements CommandValidaAreaSegmentoImobiliario {

    private CadastroImobiliarioEntity cadastroImobiliario;
    
    private BigDecimal area;
    
    private TipoSegmentoEntity tipoSegmento;
    
    /**
     * Defaults to false, so the getter returns false before execute. If the repository throws, the
     * field keeps its previous value.
     */
    private boolean validaArea = false;
    
    @Resource
    private RepositoryImobiliarioSegmento repositoryImobiliarioSegmento;
    

    @Override
    public void execute() throws BaseException {
	// All three inputs are passed as set, with no null checks here, so the repository defines what
	// a missing area or segment type means.
	validaArea = repositoryImobiliarioSegmento.validaSegmentoPorArea(cadastroImobiliario, tipoSegmento, area);
    }

    @Override
    public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
	this.cadastroImobiliario = cadastroImobiliario;
    }

    @Override
    public void setArea(BigDecimal area) {
	this.area = area;
    }

    @Override
    public void setTipoSegmento(TipoSegmentoEntity tipoSegmento) {
	this.tipoSegmento = tipoSegmento;
    }

    @Override
    public boolean getValidaAreaSegmento() {
	return validaArea;
    }
}
