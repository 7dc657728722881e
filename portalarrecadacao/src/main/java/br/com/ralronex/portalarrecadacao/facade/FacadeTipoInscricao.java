package br.com.ralronex.portalarrecadacao.facade;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.facadeLayer.Facade;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTodosTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.command.CommandGetSequenceClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarListaTipoInscricao;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoInscricao;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

/**
 * Subclasses supply each command through the abstract getters. Every public method here fills the
 * command's input, runs it through the command container and reads the result back from the same
 * command.
 */
public abstract class FacadeTipoInscricao extends Facade {

	private static final long serialVersionUID = -3732217454959967960L;
	
	protected abstract CommandSalvarTipoInscricao getCommandSalvarTipoInscricao();
	
	protected abstract CommandConsultaTodosTipoInscricaoAlvara getCommandConsultaTodosTipoInscricaoAlvara();	
	
	protected abstract CommandSalvarListaTipoInscricao getCommandSalvarListaTipoInscricao();

	protected abstract CommandGetSequenceClassificacaoTipoInscricao getCommandGetSequenceClassificacaoTipoInscricao();

	/**
	 * Salvar um novo tipo de inscricao.
	 * 
	 * @param tipoInscricao
	 * @return TipoInscricaoAlvaraEntity
	 * @throws BaseException
	 */
	public TipoInscricaoAlvaraEntity salvarTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao)
			throws BaseException {
		CommandSalvarTipoInscricao command = getCommandSalvarTipoInscricao();
		command.setTipoInscricao(tipoInscricao);
		// The setter must run before execution and the getter after it. The returned entity is
		// whatever the command holds afterwards, which may not be the instance passed in.
		getCommandContainer().executeCommand(command);
		return command.getTipoInscricao();
	}

	/**
	 * Encontrar todos os tipos de inscições de alvará.
	 * 
	 * @return List<TipoInscricaoAlvaraEntity>
	 * @throws BaseException
	 */
	public List<TipoInscricaoAlvaraEntity> findAllTipoInscricaoAlvara() throws BaseException {
		CommandConsultaTodosTipoInscricaoAlvara command = getCommandConsultaTodosTipoInscricaoAlvara();
		getCommandContainer().executeCommand(command);		
		return command.getListaTipoInscricaoAlvara(); 
	}

	/**
	 * Salvar ou atualizar a lista de tipo de inscrição de alvará.
	 * 
	 * @param tiposInscricao
	 * @throws BaseException
	 */
	public void salvarListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> tiposInscricao) throws BaseException {
		CommandSalvarListaTipoInscricao command = getCommandSalvarListaTipoInscricao();
		// The list goes to the command as given, with no null or empty check here.
		command.setListaTipoInscricaoAlvara(tiposInscricao);
		getCommandContainer().executeCommand(command);		
	}
	
	/**
	 * Consultar a sequence da classificação do tipo de inscrição.
	 * 
	 * @return Long
	 * @throws BaseException
	 */
	public Long getSequenceClassificacaoTipoInscricao()
			throws BaseException {
		CommandGetSequenceClassificacaoTipoInscricao command = getCommandGetSequenceClassificacaoTipoInscricao();
		getCommandContainer().executeCommand(command);
		return command.getSequence();
	}
}
