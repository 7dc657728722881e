/*
 * Offers two activity-information queries, each backed by a command from an abstract getter. One
 * checks whether an area is acceptable for a property record and a segment type, and the other
 * loads the list of segment types. Each method sets the inputs, runs the command through the
 * inherited container, and reads the answer from the command.
 */
package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoSegmentoNoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAreaSegmentoImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;

import java.math.BigDecimal;
import java.util.List;

public abstract class FacadeInformacoesAtividade extends Facade {

	private static final long serialVersionUID = 1L;

	protected abstract CommandCarregaTipoSegmentoNoAlvara getCommandCarregaTipoSegmentoNoAlvara();

	protected abstract CommandValidaAreaSegmentoImobiliario getCommandValidaAreaSegmentoImobiliario();

	/**
	 * All three inputs are set before the single execution. The boolean comes from
	 * getValidaAreaSegmento, and a BaseException from the container skips that read.
	 */
	public boolean validaAreaImobiliarioPorSegmento(CadastroImobiliarioEntity cadastroImobiliario,
			TipoSegmentoEntity tipoSegmento, BigDecimal area) throws BaseException {
		CommandValidaAreaSegmentoImobiliario command = getCommandValidaAreaSegmentoImobiliario();
		command.setArea(area);
		command.setCadastroImobiliario(cadastroImobiliario);
		command.setTipoSegmento(tipoSegmento);

		this.getCommandContainer().executeCommand(command);
		return command.getValidaAreaSegmento();
	}

	/**
	 * No filter is passed, so which segment types are listed is the command's choice.
	 */
	public List<TipoSegmentoEntity> carregaListaTipoSegmento() throws BaseException {
		CommandCarregaTipoSegmentoNoAlvara command = getCommandCarregaTipoSegmentoNoAlvara();

		this.getCommandContainer().executeCommand(command);
		return command.getTipoSegmento();
	}

}
